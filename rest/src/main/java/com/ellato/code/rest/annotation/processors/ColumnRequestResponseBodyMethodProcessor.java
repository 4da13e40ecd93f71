/*
 * Resolves handler parameters marked @ColumnRequestParam into a trimmed array of column names
 * taken from a JSON request parameter, and can wrap view metadata in a WrappedResult written
 * through the given message converters. Resolution reads the named parameter, parses it as JSON
 * and splits its columns string on commas. Because supportsReturnType answers false, Spring never
 * picks it for return values, so handleReturnValue runs only when called directly.
 */
package com.ellato.code.rest.annotation.processors;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellato.code.rest.annotation.ColumnRequestParam;
import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.ellato.code.rest.exception.InvalidReturnValueTypeException;
import com.ellato.code.rest.support.ViewMetaData;
import com.ellato.code.rest.support.WrappedResult;
import com.ellato.code.utils.json.JsonUtils;
import com.ellato.code.utils.string.StringArrayUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.MethodParameter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.AbstractMessageConverterMethodProcessor;

public class ColumnRequestResponseBodyMethodProcessor extends
		AbstractMessageConverterMethodProcessor {

	private static Log log = LogFactory.getLog(ColumnRequestResponseBodyMethodProcessor.class);

	public ColumnRequestResponseBodyMethodProcessor(
			List<HttpMessageConverter<?>> messageConverters) {
		super(messageConverters);
	}
	
	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return (parameter.getParameterAnnotation(ColumnRequestParam.class) != null);
	}

	@Override
	public Object resolveArgument(MethodParameter parameter,
			ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
			WebDataBinderFactory binderFactory) throws Exception {
		String name = parameter.getParameterAnnotation(ColumnRequestParam.class).value();
		
		String[] params = webRequest.getParameterValues(name);
		
		if(params != null) {
			// Several values are joined as array text, e.g. [{..}, {..}], which has no columns
			// property, so that case resolves to null.
			String json = (params.length == 1 ? params[0] : Arrays.toString(params));
			
			JsonNode node = JsonUtils.getObjectMapper().readTree(json);
			if(node.has("columns")) {
				node = node.get("columns");
			} else {
				return null;
			}
			// textValue is null when columns is not a string, and Spring's tokenizer then returns
			// an empty array; for "a, b,,c" it trims tokens and drops empty ones, giving [a, b,
			// c].
			String column = node.textValue();
			String[] columns = StringUtils.tokenizeToStringArray(column, ",");										
			columns = StringArrayUtils.trim(columns);
			
			return columns;
		} else {
			return null;
		}
	}
	
	@Override
	public boolean supportsReturnType(MethodParameter returnType) {
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleReturnValue(Object returnValue, MethodParameter returnType,
			ModelAndViewContainer mavContainer, NativeWebRequest webRequest)
			throws Exception {
		// Marking the request handled stops Spring from looking for a view to render after the
		// body is written.
		mavContainer.setRequestHandled(true);
		if(returnValue == null){
			WrappedResult nullResult = WrappedResult.failedWrappedResult("返回值为null！");
			writeWithMessageConverters(nullResult, returnType, webRequest);
		} else if(Collection.class.isAssignableFrom(returnValue.getClass())) {
			
			// The cast is unchecked: any collection is treated as a list of ViewAttributeData and
			// wrapped as the columns of a ViewMetaData.
			List<ViewAttributeData> viewAttributeDatas = (List<ViewAttributeData>) returnValue;

			WrappedResult wrapedResult = WrappedResult
					.successWrapedResult(new ViewMetaData(viewAttributeDatas));
			
			writeWithMessageConverters(wrapedResult, returnType, webRequest);
		} else if(returnValue.getClass().equals(ViewMetaData.class)) {
			
			WrappedResult wrapedResult = WrappedResult
					.successWrapedResult(returnValue);
			
			writeWithMessageConverters(wrapedResult, returnType, webRequest);
			
		} else {
			if(log.isErrorEnabled()) {
				log.error("The type of returnValue is invalid." + returnValue);
			}
			throw new InvalidReturnValueTypeException("返回值类型无效!" + returnValue);
			
		}
	}
}
