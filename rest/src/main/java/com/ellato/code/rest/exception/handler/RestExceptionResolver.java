/*
 * Spring MVC exception resolver that chooses which method handles an exception raised while
 * serving a request. It first asks the controller's own class for a matching @ExceptionHandler
 * method, keeping one ExceptionHandlerMethodResolver per controller class. If none matches, or no
 * controller had been chosen yet, it runs its own getFailedResult instead. That method logs the
 * full stack trace and returns a failed WrappedResult carrying the exception message as the
 * response body.
 */
package com.ellato.code.rest.exception.handler;

import com.ellato.code.exception.utils.ExceptionUtils;
import com.ellato.code.rest.support.WrappedResult;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.ReflectionUtils;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.method.annotation.ExceptionHandlerMethodResolver;
import org.springframework.web.servlet.mvc.method.annotation.ExceptionHandlerExceptionResolver;
import org.springframework.web.servlet.mvc.method.annotation.ServletInvocableHandlerMethod;

public class RestExceptionResolver extends ExceptionHandlerExceptionResolver {

	
	/**
	 * Keyed by controller bean type, so each class's handler annotations are scanned once and then
	 * reused; a concurrent map because requests on many threads share this resolver.
	 */
	private final Map<Class<?>, ExceptionHandlerMethodResolver> exceptionHandlerMethodResolvers = new ConcurrentHashMap<Class<?>, ExceptionHandlerMethodResolver>();

	@Override
	protected ServletInvocableHandlerMethod getExceptionHandlerMethod(HandlerMethod handlerMethod , Exception exception){
		// Raised before a handler was chosen: no controller to look in, so go to getFailedResult.
		if (handlerMethod == null) {
			return new ServletInvocableHandlerMethod(this, ReflectionUtils.findMethod(getClass(), "getFailedResult", Exception.class));
		}
		Class<?> handlerType = handlerMethod.getBeanType();
		ExceptionHandlerMethodResolver resolver = this.getExceptionHandlerMethodResolver(handlerType);
		Method method = resolver.resolveMethod(exception);
		
		if (method != null) {
			return new ServletInvocableHandlerMethod(handlerMethod.getBean(), method);
		}
		// 当没有相应的ExceptionHandler去处理时去调用getFailedResult()
		try {
			// Looked up by reflection so the fallback runs on this resolver instance, and its
			// @ResponseBody makes the WrappedResult the response body.
			method=this.getClass().getMethod("getFailedResult", Exception.class);
		}catch (Exception e) {
		}
		return new ServletInvocableHandlerMethod(this, method);
	}
	
	@ResponseBody
	public WrappedResult getFailedResult(Exception ex) {
		
	    logger.error(ExceptionUtils.getFullStackTrace(ex));
	    return WrappedResult.failedWrappedResult(ex.getMessage());
	}
	
	
	
	/**
	 * Get-or-create without a lock: two threads may both build a resolver for one class, and the
	 * later put replaces the earlier, which only costs a repeated scan.
	 */
	private ExceptionHandlerMethodResolver getExceptionHandlerMethodResolver(Class<?> handlerType) {
		ExceptionHandlerMethodResolver resolver = this.exceptionHandlerMethodResolvers.get(handlerType);
		if (resolver == null) {
			resolver = new ExceptionHandlerMethodResolver(handlerType);
			this.exceptionHandlerMethodResolvers.put(handlerType, resolver);
		}
		return resolver;
	}
	
	
	
}
