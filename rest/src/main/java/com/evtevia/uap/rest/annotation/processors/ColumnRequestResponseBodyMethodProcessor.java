/*
 * Handles controller parameters annotated with ColumnRequestParam: it reads the named request
 * parameter as JSON and turns its "columns" text into a trimmed string array. Input goes through
 * the shared JsonUtils mapper, which also accepts loose JSON such as {'columns':'a,b'}. Return
 * values are wrapped in a WrappedResult and written through the converters passed to the
 * constructor. Null, collections and ViewMetaData are wrapped, and any other type is rejected.
 */
package com.evtevia.uap.rest.annotation.processors;

import com.fasterxml.jackson.databind.JsonNode;
import com.evtevia.uap.rest.annotation.ColumnRequestParam;
import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.evtevia.uap.rest.exception.InvalidReturnValueTypeException;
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

public class ColumnRequestResponseBodyMethodProcessor  extends AbstractMessageConverterMethodProcessor {
	private static Log log = LogFactory.getLog(ColumnRequestResponseBodyMethodProcessor.class);
	
	public ColumnRequestResponseBodyMethodProcessor(List<HttpMessageConverter<?>> messageConverters) {
		super(messageConverters);
	}

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return parameter.getParameterAnnotation(ColumnRequestParam.class) != null;
	}

	/**
	 * 返回值只可能是 columns:"col1,col2,col3" 拆分出的字符串数组，或null
	 */
	@Override
	public Object resolveArgument(MethodParameter parameter, 
			ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, 
			WebDataBinderFactory binderFactory) throws Exception {
		
		// The annotation value names the request parameter that carries the JSON object.
		String name = parameter.getParameterAnnotation(ColumnRequestParam.class).value();
		// A missing parameter gives null, and so does the resolved argument.
		String[] params = webRequest.getParameterValues(name);
		//columns:"col1,col2,col3"
		if(params != null){
			//转为String
			String json = (params.length == 1 ? params[0] : Arrays.toString(params));
			// Several values arrive joined as "[v1, v2]". That parses as an array, so
			// has("columns") is false and null is returned.
			JsonNode node = JsonUtils.getObjectMapper().readTree(json);
			if(node.has("columns")){
	            node = node.get("columns");
	            // textValue() is null when columns is not a string, and tokenizing null gives an
	            // empty array, so {"columns":5} yields [].
	            String column = node.textValue();
	            // Tokens are trimmed and empty tokens dropped, so " a, b ,,c" becomes
	            // ["a","b","c"].
	            String[] columns = StringUtils.tokenizeToStringArray(column,",");
                columns = StringArrayUtils.trim(columns);
	            return columns;
            }
			
			// A JSON object without "columns" resolves to null, the same as a missing parameter.
			return null;
		}else{
			return null;
		}
	}

	@Override
    public boolean supportsReturnType(MethodParameter returnType) {
		// Always false, so Spring never picks this processor for a return type through this check.
		return false;
	}

	@Override
	public void handleReturnValue(Object returnValue, 
						MethodParameter returnType,
						ModelAndViewContainer mavContainer,  
						NativeWebRequest webRequest) throws Exception {
		// Marked as handled before writing, so no view resolution follows the written body.
		mavContainer.setRequestHandled(true);
		
		// A null return value becomes a failed WrappedResult instead of an empty body.
		if (returnValue == null) {
			WrappedResult nullResult = WrappedResult.failedWrappedResult("返回值为null！");
			writeWithMessageConverters(nullResult, returnType, webRequest);
		} else if (Collection.class.isAssignableFrom(returnValue.getClass())) {
			//返回列表
			@SuppressWarnings("unchecked")
			List<ViewAttributeData> viewAttributeDatas = (List<ViewAttributeData>)returnValue;
			// Collections are wrapped as ViewMetaData and then as a success result.
			WrappedResult wrapedResult = WrappedResult.successWrapedResult(new ViewMetaData(viewAttributeDatas));
			writeWithMessageConverters(wrapedResult, returnType, webRequest);
		} 
		else if (returnValue.getClass().equals(ViewMetaData.class))
		{
		    // ViewMetaData is matched by exact class, so a subclass falls through to the exception
		    // below.
		    WrappedResult wrapedResult = WrappedResult.successWrapedResult(returnValue);
            writeWithMessageConverters(wrapedResult, returnType, webRequest);
		}
		else{
             if (log.isErrorEnabled()) {
                 log.error("The type of returnValue is invalid."+ returnValue);
             }
             // Any other return type is logged and rejected, and nothing is written to the
             // response.
             throw new InvalidReturnValueTypeException("返回值类型无效!" + returnValue);			
		}
	}

}
