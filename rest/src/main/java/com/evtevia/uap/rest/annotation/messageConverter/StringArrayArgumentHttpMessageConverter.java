/*
 * Reads request bodies into id values: the JSON tree is parsed, the "params" object is stepped
 * into when present, and the configured keys are looked up in what remains. The size of keys picks
 * the result: no list gives an empty IDRequestObject, one key gives a bare String[], several keys
 * fill an IDRequestObject. keys must therefore be set through its setter before the first read.
 */
package com.evtevia.uap.rest.annotation.messageConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.ellato.code.rest.support.IDRequestObject;
import com.ellato.code.utils.json.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 字符串数组（以request-body方式接收参数）消息转换器<br>
 * 格式：{"params":{"ids":["id1","id2"]}}<br>
 * 或者：{"params":{"ids":"id1;id2"}}<br>
 * 
 * 输出的参数转JSONObject
 */
public class StringArrayArgumentHttpMessageConverter extends MappingJackson2HttpMessageConverter {
	private static Log log = LogFactory.getLog(StringArrayArgumentHttpMessageConverter.class);
	
	private String nodeKey;
	/**
	 * Names looked up in the params object; their count chooses the shape of the returned value.
	 */
	private List<String> keys;

    public String getNodeKey() {
        return nodeKey;
    }

    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

	/**
	 * Spring reads a @RequestBody through this method; it hands on to readInternal with the raw
	 * class of the requested type.
	 */
	@Override
	public Object read(Type type, Class<?> contextClass, HttpInputMessage inputMessage)
			throws IOException, HttpMessageNotReadableException {
		return readInternal(getJavaType(type, contextClass).getRawClass(), inputMessage);
	}

    @Override	
	protected Object readInternal(Class<? extends Object> clazz, HttpInputMessage inputMessage)
			throws IOException, HttpMessageNotReadableException {
		try {
			//读取json串
		    JsonNode idNode = JsonUtils.getObjectMapper().readTree(inputMessage.getBody());
			
			//有可能前面已经剥离了params
			if(idNode.has("params")){
				idNode = idNode.get("params");
			}
			
			IDRequestObject id = new IDRequestObject();
			// 必须指定节点key
			if(this.keys == null){
				return id;
			}
			
			//如果列表只有一个元素，直接返回该元素值
			if(this.keys.size() == 1){
			    // A textual value is split on ';', so "id1;id2" becomes ["id1","id2"]; an array
			    // value is converted to String[] as is.
			    JsonNode node = idNode.get(this.keys.get(0));
			    if(node != null && node.isTextual()){
			        return node.textValue().split(";");
			    }
			    return JsonUtils.jsonNode2GenericObject(node, new TypeReference<String[]>(){});
			}
			
			// Array values go to setIds and all others to setPrimarykey, so with keys [ids, pk]
			// the body {"ids":["a","b"],"pk":"x;y"} gives ids [a,b] and primarykey [x,y]; a later
			// key of the same form overwrites an earlier one.
			for(int i = 0; i < this.keys.size(); i++){
			    String key = this.keys.get(i);
			    if(idNode.has(key)){
			        JsonNode node = idNode.get(key);
			        String textValue = node.toString();
			        // Tested on the serialized node, so a string "[a]" serializes as "\"[a]\"",
			        // starts with a quote and is treated as a primary key, not an array.
			        if(textValue.startsWith("[") && textValue.endsWith("]")){
			        	String[] ids = JsonUtils.jsonNode2GenericObject(node, new TypeReference<String[]>(){});
			        	id.setIds(ids);
			        }else{
			        	String value = JsonUtils.jsonNode2GenericObject(node, new TypeReference<String>(){});
				        // "id1;id2" becomes ["id1","id2"], a number such as 7 becomes ["7"], null stays null.
				        id.setPrimarykey(value == null ? null : value.split(";"));
			        }
			        
			    }
			}
			return id;
		} catch (JsonProcessingException ex) {
			if (log.isErrorEnabled()) {
				log.error("Could not read JSON: " + ex.getMessage() );
			}
			throw new HttpMessageNotReadableException("Could not read JSON: " + ex.getMessage(), ex);
		}
	}
}
