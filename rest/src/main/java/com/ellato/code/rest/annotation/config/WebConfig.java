/*
 * Spring MVC configuration that plugs the custom annotations into request handling. One Jackson
 * converter bean is shared by the column processor and the exception resolver. The query and
 * column argument resolvers are added to the handler argument list, and RestExceptionResolver is
 * registered as the handler exception resolver.
 */
package com.ellato.code.rest.annotation.config;

import com.ellato.code.rest.annotation.processors.ColumnRequestResponseBodyMethodProcessor;
import com.ellato.code.rest.annotation.processors.QueryRequestParamArgumentResolver;
import com.ellato.code.rest.exception.handler.RestExceptionResolver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebConfig extends WebMvcConfigurerAdapter {

	public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

	@Bean
	public MappingJackson2HttpMessageConverter getMappingJackson2HttpMessageConverter() {
	  return new MappingJackson2HttpMessageConverter();
	}
	
	@Bean
	public ColumnRequestResponseBodyMethodProcessor getColumnRequestResponseBodyMethodProcessor() {
		
		List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
		messageConverters.add(getMappingJackson2HttpMessageConverter());
		
		return new ColumnRequestResponseBodyMethodProcessor(messageConverters);
		
	}
	
	@Override
	public void addArgumentResolvers(
	    List<HandlerMethodArgumentResolver> argumentResolvers) {
	
	  argumentResolvers.add(new QueryRequestParamArgumentResolver());
		
		// The processor comes from its bean method, so this is the container's singleton rather
		// than a fresh object.
		argumentResolvers.add(this.getColumnRequestResponseBodyMethodProcessor());
		
	}

	@Override
	public void configureHandlerExceptionResolvers(
			List<HandlerExceptionResolver> exceptionResolvers) {
		// Adding any resolver here means Spring's default exception resolvers are not registered.
		exceptionResolvers.add(getExceptionResolvers());
	}

	@Bean
	public HandlerExceptionResolver getExceptionResolvers() {

		RestExceptionResolver resolver = new RestExceptionResolver();

		List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
		messageConverters.add(getMappingJackson2HttpMessageConverter());

		resolver.setOrder(0);
		resolver.setMessageConverters(messageConverters);

		return resolver;
	}
}
