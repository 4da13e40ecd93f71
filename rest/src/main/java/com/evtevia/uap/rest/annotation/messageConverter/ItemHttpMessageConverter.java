/*
 * Reads Spring MVC request bodies by parsing the JSON tree, requiring an "items" property and
 * binding only that property's value, so the wrapper object never reaches the handler. When the
 * body also has "parentID", each element of items is read into a Map that gets parentID added, and
 * the result is a List of those maps whatever type the handler asked for. Writing serializes the
 * object unchanged. Both directions use the shared mapper from JsonUtils rather than this
 * converter's own mapper, so that mapper's settings decide how JSON is bound and written.
 */
package com.evtevia.uap.rest.annotation.messageConverter;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.ellato.code.utils.json.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 自定义的消息转换器
 * 将前端请求数据的格式串转化为标准的JSON对象
 * 
 * 将前台的{'items':{'k1':'12','k2':'13','k3':'14'}} 转换为 {'k1':'12','k2':'13','k3':'14'}
 * 即items对应的JSON串；若带有parentID，则items中每一项都补上parentID
 * 输出不做改变
 */
public class ItemHttpMessageConverter extends MappingJackson2HttpMessageConverter {
	
	/**
	 * Shared by every instance; only records JSON processing failures before they are rethrown as
	 * Spring exceptions.
	 */
	private static Log log = LogFactory.getLog(ItemHttpMessageConverter.class);
	
	/**
	 * Spring reads a @RequestBody through this method; it hands on to readInternal with the raw
	 * class of the requested type.
	 */
	@Override
	public Object read(Type type, Class<?> contextClass, HttpInputMessage inputMessage)
			throws IOException, HttpMessageNotReadableException {
		// Only the raw class survives, so for a handler type such as List<Foo> Jackson binds plain
		// maps as the elements, not Foo.
		return readInternal(getJavaType(type, contextClass).getRawClass(), inputMessage);
	}

	/**
	 * The body must be a JSON object with an "items" property. Without it an
	 * HttpMessageNotReadableException is thrown.
	 */
	@Override
	protected Object readInternal(Class<? extends Object> clazz, HttpInputMessage inputMessage)
			throws IOException, HttpMessageNotReadableException {
		try {
			//读取json串
			JsonNode params = JsonUtils.getObjectMapper().readTree(inputMessage.getBody());
			JsonNode items = null;
			//检查是否有items属性 
			if(params.has("items")){
				items = params.get("items");
			}else{
				throw new HttpMessageNotReadableException("输入参数格式不正确！json串中需要有[items]属性！", inputMessage);
			}
			if(params.has("parentID")){
				// textValue gives null when parentID is not a JSON string (a number or null), and
				// then the maps get no parentID. Example: {"parentID":"p1","items":[{"a":1}]}
				// yields [{a=1, parentID=p1}].
				String pid = params.get("parentID").textValue();
				List list = new ArrayList();
				// items is walked by index as an array; each element is turned into a parser so
				// the mapper can bind it to a Map.
				for(int i = 0; i < items.size(); i++){
					JsonNode node = items.get(i);
					JsonParser parser = node.traverse();
					Map map = JsonUtils.getObjectMapper().readValue(parser, Map.class);
					if(pid != null){
						map.put("parentID", pid);
					}
					list.add(map);
				}
				return list;
			}else{
				// Binds the items node itself to the requested class, e.g. {"items":{"k1":"12"}}
				// with a Map target gives {k1=12}.
				JsonParser parser = items.traverse();
				return JsonUtils.getObjectMapper().readValue(parser, clazz);
			}
			
		} catch (JsonProcessingException ex) {
			if (log.isErrorEnabled()) {
				log.error("Could not read JSON :" + ex.getMessage() );
			}
			throw new HttpMessageNotReadableException("Could not read JSON: " + ex.getMessage(), ex);
		}
	}

	/**
	 * Spring writes a response body through this method; it hands on to the writeInternal below.
	 */
	@Override
	protected void writeInternal(Object object, Type type, HttpOutputMessage outputMessage)
			throws IOException, HttpMessageNotWritableException {
		writeInternal(object, outputMessage);
	}

	/**
	 * The charset of the response content type picks the generator encoding.
	 */
	@Override
	protected void writeInternal(Object object, HttpOutputMessage outputMessage) throws IOException,
		HttpMessageNotWritableException {
		//写，不改变原有输出格式
		JsonEncoding encoding = getJsonEncoding(outputMessage.getHeaders().getContentType());
		JsonGenerator jsonGenerator = JsonUtils.getObjectMapper().getJsonFactory().createJsonGenerator(outputMessage.getBody(), encoding);
		try {
			JsonUtils.getObjectMapper().writeValue(jsonGenerator, object);
		} catch (JsonProcessingException ex) {
			if (log.isErrorEnabled()) {
				log.error("Could not write JSON: " + ex.getMessage());
			}
			throw new HttpMessageNotWritableException("Could not write JSON: " + ex.getMessage(), ex);
		}
	}

}
