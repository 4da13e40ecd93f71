/*
 * Picks the method that answers an exception raised while serving a request. It first looks for a
 * matching @ExceptionHandler method on the controller's class, using a resolver that is built once
 * per controller type and then cached. If nothing matches, or no controller was chosen, it falls
 * back to getFailedResult on this resolver, which logs the full stack trace and returns a failed
 * WrappedResult.
 */
package com.evtevia.uap.rest.exception.handler;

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

/**
* @FileName:com.evtevia.uap.rest.exception.handler.RestExceptionResolver.java
*/
public class RestExceptionResolver extends ExceptionHandlerExceptionResolver {

	/**
	 * Keyed by controller bean type; concurrent because one resolver instance serves all requests
	 * at once.
	 */
	private final Map<Class<?>, ExceptionHandlerMethodResolver> exceptionHandlerMethodResolvers = new ConcurrentHashMap<Class<?>, ExceptionHandlerMethodResolver>();

	/**
	 * 重写ExceptionHandlerExceptionResolver. 找不到ExceptionHandler的情况下给出一个默认的,在这个方法里，实现挺直白，只是查询注册在ExceptionHandlerMethodResolver里面的ResolverMethod挨个match传进来的Exception找出mapping。
	 */
	@Override
	protected ServletInvocableHandlerMethod getExceptionHandlerMethod(
			HandlerMethod handlerMethod, Exception exception) {
		// Raised before a handler was chosen: no controller to look in, so go to getFailedResult.
		if (handlerMethod == null) {
			return new ServletInvocableHandlerMethod(this, ReflectionUtils.findMethod(getClass(), "getFailedResult", Exception.class));
		}
		Class<?> handlerType = handlerMethod.getBeanType();
		// 按处理器类型获取（并缓存）ExceptionHandlerMethodResolver
		ExceptionHandlerMethodResolver methodResolver = getExceptionHandlerMethodResolver(handlerType);
		// Null when no @ExceptionHandler on that class declares a type matching this exception.
		Method method = methodResolver.resolveMethod(exception);
		if (method != null) {
			return new ServletInvocableHandlerMethod(handlerMethod.getBean(),
					method);
		}

		try {
			// 异常时，通过反射将异常信息回传给客户端
			method = this.getClass().getMethod("getFailedResult",
					Exception.class);

		} catch (Exception e) {
		}
		// Bound to this resolver, so getFailedResult's @ResponseBody writes the WrappedResult as
		// the response body.
		return new ServletInvocableHandlerMethod(this, method);
	}

	/**
	 * 处理REST内部异常
	 * @param exception 异常
	 * @return WrapperResult 封装的“处理结果”对象
	 */
	@ResponseBody
	public WrappedResult getFailedResult(Exception exception) {
		logger.error(ExceptionUtils.getFullStackTrace(exception));
		// Only the exception message reaches the client; the stack trace stays in the log.
		return WrappedResult.failedWrappedResult(exception.getMessage());
	}

	private ExceptionHandlerMethodResolver getExceptionHandlerMethodResolver(
			Class<?> handlerType) {
		ExceptionHandlerMethodResolver resolver = exceptionHandlerMethodResolvers
				.get(handlerType);
		// Check then put is not atomic: two threads that miss at once may each build a resolver,
		// and the later put wins.
		if (resolver != null) {
			return resolver;
		}
		resolver = new ExceptionHandlerMethodResolver(handlerType);
		this.exceptionHandlerMethodResolvers.put(handlerType, resolver);
		return resolver;
	}
}
