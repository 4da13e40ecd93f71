/*
 * Supplies handler parameters marked with QueryRequestParam as RequestCondition objects parsed
 * from JSON. POST requests take the JSON from a form-encoded body, GET requests from the query
 * parameter named by the annotation, and every other method yields null.
 */
package com.evtevia.uap.rest.annotation.processors;

import com.evtevia.uap.rest.annotation.QueryRequestParam;
import com.ellato.code.rest.support.RequestCondition;
import com.ellato.code.utils.json.JsonUtils;

import java.io.BufferedReader;
import java.net.URLDecoder;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 自定义参数解析器:解析前台的查询参数
 * (将JSON串读取为对应参数的类型)
 */
public class QueryRequestParamArgumentResolver  implements HandlerMethodArgumentResolver {
	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return parameter.getParameterAnnotation(QueryRequestParam.class) != null;
	}

	/**
	 * POST时从request-body中读取请求参数，GET时从注解指定名称的请求参数中读取
	 */
	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		
		HttpServletRequest request = webRequest.getNativeRequest(HttpServletRequest.class);  
        String requestMethod =  request.getMethod();
		if("POST".equalsIgnoreCase(requestMethod)){
			BufferedReader reader = request.getReader() ;
			StringBuilder sb = new StringBuilder();  
		    char[] buf = new char[1024];      
	        	int rd;  
		    while ((rd = reader.read(buf)) != -1) {  
	            	sb.append(buf, 0, rd);  
		    }  
		    reader.close();  
		    String params = sb.toString();      
	        	if(params == null || "".equals(params)){      
	            	return null;      
	        	}     
	        	//去掉"params="前缀
	        	params = params.substring("params".length() +1);
	        	// The body is form-encoded, so decoding turns %XX escapes back into characters and
	        	// '+' into a space.
	        	params = URLDecoder.decode(params, "UTF-8");
	        	RequestCondition condition = JsonUtils.getObjectMapper().readValue(params,RequestCondition.class);
	        	return condition; 
		}else if("GET".equalsIgnoreCase(requestMethod)){
			// With the default annotation value the lookup is for a parameter named "".
			String name = null;
			if(parameter.getParameterAnnotation(QueryRequestParam.class) != null){
				name = parameter.getParameterAnnotation(QueryRequestParam.class).value();
			}
			String[] params = webRequest.getParameterValues(name);
	        if(params == null || "".equals(params)){      
	            return null;      
	        }      
	        // Several values are joined by Arrays.toString, so "{a}" and "{b}" become "[{a}, {b}]"
	        // before parsing.
	        String param = (params.length == 1 ? params[0] : Arrays.toString(params));
	        RequestCondition condition = JsonUtils.getObjectMapper().readValue(param,RequestCondition.class);
	        return condition; 
		}
		
		// PUT, DELETE and any other method leave the parameter null.
		return null;
	}
	
}
