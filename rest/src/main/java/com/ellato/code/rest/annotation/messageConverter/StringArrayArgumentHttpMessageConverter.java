package com.ellato.code.rest.annotation.messageConverter;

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
 * Turns a JSON body into ID data using the member names in keys; nodeKey is not read here.
 */
public class StringArrayArgumentHttpMessageConverter extends
    MappingJackson2HttpMessageConverter {

  private static Log log = LogFactory
      .getLog(StringArrayArgumentHttpMessageConverter.class);

  private String nodeKey;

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
  protected Object readInternal(Class<? extends Object> clazz,
      HttpInputMessage inputMessage) throws IOException,
      HttpMessageNotReadableException {

    try {
      JsonNode idNode = JsonUtils.getObjectMapper().readTree(
          inputMessage.getBody());
      // The members may sit at top level or under a params wrapper.
      if (idNode.has("params"))
        idNode = idNode.get("params");
      IDRequestObject id = new IDRequestObject();
      // With no keys configured an empty IDRequestObject is returned.
      if (keys == null) {
        return id;
      }
      // With exactly one key the result is a bare String[] instead of an IDRequestObject, so
      // callers must accept either type.
      if (keys.size() != 1) {
        for (int i = 0; i < keys.size(); i++) {
          String key = keys.get(i);
          if (idNode.has(key)) {
            JsonNode node = idNode.get(key);
            String textValue = node.toString();
            // An array value fills ids; any other value is read as text and split on ';' into
            // primarykey, e.g. "a;b" gives [a, b] and 7 gives [7], and null gives null. A later key
            // overwrites an earlier one of the same kind.
            if (textValue.startsWith("[") && textValue.endsWith("]")) {
              String[] ids = JsonUtils
                  .jsonNode2GenericObject(node, new TypeReference<String[]>() {
                  });
              id.setIds(ids);
            } else {
              String value = JsonUtils.jsonNode2GenericObject(node, new TypeReference<String>() {
              });
              id.setPrimarykey(value == null ? null : value.split(";"));
            }
          }
        }
        return id;
      } else {
        JsonNode node = idNode.get(keys.get(0));
        // Text such as "a;b" is split on ';' as above.
        if (node != null && node.isTextual()) {
          return node.textValue().split(";");
        }
        return JsonUtils.jsonNode2GenericObject(node,
            new TypeReference<String[]>() {
            });
      }

    } catch (JsonProcessingException ex) {
      if (log.isErrorEnabled()) {
        log.error("Could not read JSON: " + ex.getMessage());
      }
      throw new HttpMessageNotReadableException("Could not read JSON: "
          + ex.getMessage(), ex);
    }
  }

}
