/*
 * Reads and writes JSON bodies with the shared mapper from JsonUtils, where request bodies wrap
 * their payload in an items property. Spring calls read, which passes the raw target class to
 * readInternal. A body that carries parentID becomes a list of maps, each stamped with that ID;
 * otherwise items is bound to the target class. Writing ignores the declared type and serializes
 * the object straight to the response stream.
 */
package com.ellato.code.rest.annotation.messageConverter;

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


public class ItemHttpMessageConverter extends MappingJackson2HttpMessageConverter {
  private static Log log = LogFactory.getLog(ItemHttpMessageConverter.class);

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
  protected Object readInternal(Class<? extends Object> clazz,
      HttpInputMessage inputMessage) throws IOException,
      HttpMessageNotReadableException {
    try {
      // The whole body is parsed into a tree first, so items and parentID can be checked before
      // binding.
      JsonNode params = JsonUtils.getObjectMapper().readTree(inputMessage.getBody());
      // A body without items is not readable.
      if (!params.has("items")) {
        throw new HttpMessageNotReadableException("输入参数格式不正确！json串中需要有[items]属性！", inputMessage);
      }
      JsonNode items = params.get("items");
      // With parentID present the requested class is ignored: {"parentID":"p1","items":[{"a":1}]}
      // yields a list holding one map {a=1, parentID=p1}.
      if(params.has("parentID")) {
        // textValue gives null when parentID is not a JSON string, e.g. a number, and then no map
        // is stamped.
        String pid=params.get("parentID").textValue();
        List<Object> list=new ArrayList<Object>();
        for(int i=0;i<items.size();i++) {
          JsonNode node=items.get(i);
          JsonParser parser=node.traverse();
          @SuppressWarnings("unchecked")
          Map<String,Object> map=JsonUtils.getObjectMapper().readValue(parser, Map.class);
          if(pid!=null)
              map.put("parentID", pid);
          list.add(map);
        }
        return list;
      }else{
        // Only the items value is bound, so {"items":[1,2]} read into a List gives [1, 2]; the
        // outer wrapper is dropped.
        JsonParser parser=items.traverse();
        return JsonUtils.getObjectMapper().readValue(parser, clazz);
      }
    } catch (JsonProcessingException ex) {
      if (log.isErrorEnabled()) {
        log.error("Could not read JSON :" + ex.getMessage());
      }

      // Parse and binding errors are rethrown as unreadable-message errors with the cause kept.
      throw new HttpMessageNotReadableException("Could not read JSON: "
          + ex.getMessage(), ex);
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

  @Override
  protected void writeInternal(Object object, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
    // The charset comes from the response Content-Type header, so the generator encodes to match
    // it.
    JsonEncoding encoding = getJsonEncoding(outputMessage.getHeaders()
        .getContentType());
    JsonGenerator jsonGenerator = JsonUtils.getObjectMapper().getJsonFactory()
        .createJsonGenerator(outputMessage.getBody(), encoding);
    try {
      JsonUtils.getObjectMapper().writeValue(jsonGenerator, object);
    } catch (JsonProcessingException ex) {
      if (log.isErrorEnabled()) {
        log.error("Could not write JSON: " + ex.getMessage());
      }

      throw new HttpMessageNotWritableException("Could not write JSON: "
          + ex.getMessage(), ex);
    }
  }


}
