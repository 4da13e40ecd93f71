/*
 * Builds a RequestCondition for handler parameters marked @QueryRequestParam. For POST it reads
 * the whole form-encoded body, and for GET the query parameter named by the annotation value;
 * either way the JSON text is bound with the shared JsonUtils mapper. Other methods, and an empty
 * POST body, resolve to null.
 */
package com.ellato.code.rest.annotation.processors;

import com.ellato.code.rest.annotation.QueryRequestParam;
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

public class QueryRequestParamArgumentResolver implements
		HandlerMethodArgumentResolver {

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return (parameter.getParameterAnnotation(QueryRequestParam.class) != null);
	}

	@Override
	public Object resolveArgument(MethodParameter parameter,
			ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
			WebDataBinderFactory binderFactory) throws Exception {

	  HttpServletRequest request= webRequest.getNativeRequest(HttpServletRequest.class);
	  String requestMethod=request.getMethod();
    if ("POST".equalsIgnoreCase(requestMethod)) {
      // Reading the body here consumes the request stream.
      BufferedReader reader = request.getReader();
      
      StringBuilder sb = new StringBuilder();
      char[] buf = new char[1024];
      
      int rd;
      while ((rd = reader.read(buf)) != -1) {
          sb.append(buf, 0, rd);
      }
      reader.close();
      String params = sb.toString();
      if(params!=null && !"".equals(params)) {
        // The body must start with params= : seven characters are cut, so params=%7B%7D becomes
        // %7B%7D, which URL decoding turns into {}.
        params=params.substring("params".length()+1);
        params=URLDecoder.decode(params,"UTF-8");
        RequestCondition condition = JsonUtils.getObjectMapper().readValue(
            params, RequestCondition.class);
        return condition;
      }
    }else if ("GET".equalsIgnoreCase(requestMethod)) {
      String name = null;
      // The check always passes here, because supportsParameter admitted only annotated
      // parameters.
      if (parameter.getParameterAnnotation(QueryRequestParam.class) != null) {
        name = parameter.getParameterAnnotation(QueryRequestParam.class)
            .value();
      }
      String[] params = webRequest.getParameterValues(name);
      if (params != null && !"".equals(params)) {
        // Several values are joined as array text, e.g. [a, b], before binding.
        String param = (params.length == 1 ? params[0] : Arrays.toString(params));
        RequestCondition condition = JsonUtils.getObjectMapper().readValue(
            param, RequestCondition.class);
        return condition;
      }
    }
    return null;
      
	}
}
