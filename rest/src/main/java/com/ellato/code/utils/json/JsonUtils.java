package com.ellato.code.utils.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * JSON工具类，提供共享的ObjectMapper
 * 
 */
public class JsonUtils {

	/**
	 * Accepts the loose JSON the pages send, such as {'columns':'a,b'} or [{field:'',type:'0'}],
	 * and ignores properties that the target class lacks.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
			.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true)
			.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * 禁止实例化
	 */
	private JsonUtils() {

	}

	/**
	 * 获取共享的ObjectMapper
	 * 
	 * @return
	 */
	public static ObjectMapper getObjectMapper() {
		return OBJECT_MAPPER;
	}

	/**
	 * 将JsonNode转换为指定的泛型对象
	 * 
	 * @param node
	 *            为null时返回null
	 * @param typeReference
	 *            目标类型
	 * @return
	 * @throws IOException
	 *             节点结构与目标类型不符时抛出JsonProcessingException
	 */
	public static <T> T jsonNode2GenericObject(JsonNode node,
			TypeReference<T> typeReference) throws IOException {
		if (node == null) {
			return null;
		}
		return OBJECT_MAPPER.readValue(OBJECT_MAPPER.treeAsTokens(node),
				typeReference);
	}

	/**
	 * 将单个或数组形式的JSON（字符串或对象）转换为List
	 * 
	 * @param json
	 *            JSON字符串，或可转换为JSON的对象
	 * @return
	 * @throws IOException
	 */
	public static List<Object> JSONToList(Object json) throws IOException {
		JsonNode node = (json instanceof String) ? OBJECT_MAPPER
				.readTree((String) json) : OBJECT_MAPPER.valueToTree(json);
		if (!node.isArray()) {
			node = OBJECT_MAPPER.createArrayNode().add(node);
		}
		return jsonNode2GenericObject(node, new TypeReference<List<Object>>() {
		});
	}
}
