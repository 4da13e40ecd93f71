/*
 * Runs the platform's Spring MVC extensions inside a real web application context built from
 * WebConfig, AppConfig and TestController, and drives it through MockMvc. Tests perform requests
 * and then read TestController.last to see what the argument resolvers and message converters
 * produced, or parse the JSON body to see what the exception resolver wrote. The older package's
 * resolvers, converters and processors go through the same paths or are called directly, so each
 * assertion covers both. Every mvc call builds a new context, which lets each test choose the
 * converter placed in front.
 */
package com.ellato.code.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ellato.code.exception.PlatformRuntimeException;
import com.ellato.code.rest.annotation.attribute.ViewAttributeData;
import com.ellato.code.rest.annotation.config.WebConfig;
import com.ellato.code.rest.annotation.messageConverter.ItemHttpMessageConverter;
import com.ellato.code.rest.annotation.messageConverter.StringArrayArgumentHttpMessageConverter;
import com.ellato.code.rest.support.IDRequestObject;
import com.ellato.code.rest.support.QueryFilter;
import com.ellato.code.rest.support.RequestCondition;
import com.ellato.code.rest.support.ViewMetaData;
import com.ellato.code.rest.utils.ViewAttributeUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.AbstractJackson2HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.AbstractMessageConverterMethodProcessor;

/**
 * The resolvers, converters and exception resolver, run by Spring MVC as an application that
 * imports WebConfig runs them.
 */
public class WebMvcExtensionsTest {

	/**
	 * Hint expected when a JSON body has no items property; it is compared verbatim, so it must
	 * match the converter's text exactly.
	 */
	private static final String NO_ITEMS = "输入参数格式不正确！json串中需要有[items]属性！";

	/** The application's part: the older resolvers, and a converter in front of the others. */
	@Configuration
	@EnableWebMvc
	public static class AppConfig implements WebMvcConfigurer {

		/**
		 * Filled from the singleton named front that mvc registers before refresh, so each context
		 * can carry a different converter.
		 */
		@Autowired
		@Qualifier("front")
		private HttpMessageConverter<?> front;

		/**
		 * Spring asks converters in list order, so inserting at index 0 gives this converter the
		 * first chance at request bodies, ahead of Jackson's default.
		 */
		@Override
		public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
			converters.add(0, front);
		}

		@Override
		public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
			// The -old handlers need these, because their annotations come from the other package.
			resolvers.add(new com.evtevia.uap.rest.annotation.processors.QueryRequestParamArgumentResolver());
			resolvers.add(new com.evtevia.uap.rest.annotation.processors.ColumnRequestResponseBodyMethodProcessor(
					Collections.<HttpMessageConverter<?>> singletonList(new MappingJackson2HttpMessageConverter())));
		}
	}

	/**
	 * mvc sets this to the controller bean of the latest context, the one that the most recently
	 * built MockMvc drives.
	 */
	private TestController controller;

	/**
	 * Builds and refreshes a new web application context on a mock servlet context and returns a
	 * MockMvc over it.
	 */
	private MockMvc mvc(final HttpMessageConverter<?> front) {
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		context.setServletContext(new MockServletContext());
		context.register(WebConfig.class, AppConfig.class, TestController.class);
		// The post-processor registers front before any bean is created, so AppConfig's autowiring
		// can find it.
		context.addBeanFactoryPostProcessor(factory -> factory.registerSingleton("front", front));
		context.refresh();
		controller = context.getBean(TestController.class);
		return MockMvcBuilders.webAppContextSetup(context).build();
	}

	/**
	 * Requires status 200 and parses the body; failures are expected to come back as OK responses
	 * carrying a JSON result object.
	 */
	private static JsonNode json(ResultActions result) throws Exception {
		return new ObjectMapper().readTree(result.andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsByteArray());
	}

	/**
	 * A failed result carries successful false and the message in resultHint.
	 */
	private static void assertFailed(String hint, JsonNode result) {
		assertFalse(result.get("successful").asBoolean());
		assertEquals(hint, result.get("resultHint").asText());
	}

	@Test
	public void queryRequestParamFromGetAndPost() throws Exception {
		MockMvc mvc = mvc(new ItemHttpMessageConverter());
		// The q value is JSON with filter, page and rows; a GET sends it as a request parameter
		// and a form POST sends it as a URL-encoded params field, and both must give the same
		// condition.
		String query = "{\"filter\":\"NAME=Tom\",\"page\":2,\"rows\":5}";
		for (String path : new String[] { "/query", "/query-old" }) {
			mvc.perform(get(path).param("q", query)).andExpect(status().isOk());
			RequestCondition fromGet = (RequestCondition) controller.last;
			mvc.perform(post(path).contentType(MediaType.APPLICATION_FORM_URLENCODED)
					.content("params=" + URLEncoder.encode(query, "UTF-8"))).andExpect(status().isOk());
			for (RequestCondition condition : Arrays.asList(fromGet, (RequestCondition) controller.last)) {
				// page and pageIndex read the same value, as do rows and pageSize.
				assertEquals(Integer.valueOf(2), condition.getPage());
				assertEquals(Integer.valueOf(2), condition.getPageIndex());
				assertEquals(Integer.valueOf(5), condition.getRows());
				assertEquals(Integer.valueOf(5), condition.getPageSize());
				QueryFilter filter = condition.getQueryFilter(UserVO.class).get(0);
				assertEquals("NAME", filter.getFieldName());
				assertEquals("Tom", filter.getValue());
			}
			// Without the parameter the resolver yields null, which also shows that last was
			// overwritten rather than left as it was.
			mvc.perform(get(path)).andExpect(status().isOk());
			assertNull(controller.last);
		}
	}

	@Test
	public void columnRequestParamSplitsColumns() throws Exception {
		MockMvc mvc = mvc(new ItemHttpMessageConverter());
		for (String path : new String[] { "/columns", "/columns-old" }) {
			// Columns are split at commas, trimmed, and empty entries dropped, so 'id, name,,code'
			// gives id, name, code; single-quoted JSON is accepted.
			mvc.perform(get(path).param("c", "{'columns':'id, name,,code'}")).andExpect(status().isOk());
			assertArrayEquals(new String[] { "id", "name", "code" }, (String[]) controller.last);
			// JSON without a columns key gives null.
			mvc.perform(get(path).param("c", "{\"rows\":1}")).andExpect(status().isOk());
			assertNull(controller.last);
		}
	}

	@Test
	public void exceptionResolverWrapsUnhandledExceptions() throws Exception {
		MockMvc mvc = mvc(new ItemHttpMessageConverter());
		// The IllegalStateException from /fail becomes a failed result with its message; a GET on
		// the POST-only /user becomes one too, carrying Spring's method-not-supported message.
		assertFailed("broken", json(mvc.perform(get("/fail"))));
		assertFailed("Request method 'GET' not supported", json(mvc.perform(get("/user"))));
		// The controller's own handler answers /own, so its plain text, not a wrapped result,
		// reaches the response.
		assertTrue(mvc.perform(get("/own")).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString().contains("own handler: mine"));

		// The older resolver is used outside Spring: its converters are set and afterPropertiesSet
		// is called first, then resolveException runs with no handler and must still write a
		// failed result.
		com.evtevia.uap.rest.exception.handler.RestExceptionResolver old =
				new com.evtevia.uap.rest.exception.handler.RestExceptionResolver();
		old.setMessageConverters(Collections.<HttpMessageConverter<?>> singletonList(new MappingJackson2HttpMessageConverter()));
		old.afterPropertiesSet();
		MockHttpServletResponse response = new MockHttpServletResponse();
		old.resolveException(new MockHttpServletRequest(), response, null, new IllegalStateException("early"));
		assertFailed("early", new ObjectMapper().readTree(response.getContentAsByteArray()));
	}

	/**
	 * Both packages' column processors, each writing through a single Jackson converter.
	 */
	private static AbstractMessageConverterMethodProcessor[] columnProcessors() {
		List<HttpMessageConverter<?>> converters = Collections.<HttpMessageConverter<?>> singletonList(
				new MappingJackson2HttpMessageConverter());
		return new AbstractMessageConverterMethodProcessor[] {
				new com.ellato.code.rest.annotation.processors.ColumnRequestResponseBodyMethodProcessor(converters),
				new com.evtevia.uap.rest.annotation.processors.ColumnRequestResponseBodyMethodProcessor(converters) };
	}

	/** Calls handleReturnValue as Spring would, and reads the body it writes. */
	private static JsonNode handleReturnValue(AbstractMessageConverterMethodProcessor processor, Object returnValue)
			throws Exception {
		// The MethodParameter for Object.toString's return value (index -1) only supplies a return
		// type.
		MockHttpServletResponse response = new MockHttpServletResponse();
		ModelAndViewContainer container = new ModelAndViewContainer();
		processor.handleReturnValue(returnValue, new MethodParameter(Object.class.getMethod("toString"), -1),
				container, new ServletWebRequest(new MockHttpServletRequest(), response));
		// The processor must mark the request as handled, so that Spring renders no view after it.
		assertTrue(container.isRequestHandled());
		return new ObjectMapper().readTree(response.getContentAsByteArray());
	}

	@Test
	public void columnsReturnValueIsWrapped() throws Exception {
		// A plain list of ViewAttributeData and a ViewMetaData wrapping that list must both be
		// written as resultValue.columns inside a successful result.
		List<ViewAttributeData> columns = ViewAttributeUtils.getViewAttributes(new String[] { "CARD" }, UserVO.class);
		for (AbstractMessageConverterMethodProcessor processor : columnProcessors()) {
			for (Object returnValue : new Object[] { columns, new ViewMetaData(columns) }) {
				JsonNode body = handleReturnValue(processor, returnValue);
				assertTrue(body.get("successful").asBoolean());
				assertEquals("card", body.get("resultValue").get("columns").get(0).get("name").asText());
			}
			// A null return value gives a failed result carrying the hint shown, rather than an
			// exception.
			assertFailed("返回值为null！", handleReturnValue(processor, null));
		}
	}

	@Test
	public void columnsReturnValueOfAnotherTypeFails() throws Exception {
		for (AbstractMessageConverterMethodProcessor processor : columnProcessors()) {
			try {
				// A String is neither accepted type, so each processor throws its own package's
				// InvalidReturnValueTypeException; the simple name is compared because the two
				// classes differ.
				handleReturnValue(processor, "columns");
				throw new AssertionError("no exception");
			} catch (PlatformRuntimeException expected) {
				assertEquals("InvalidReturnValueTypeException", expected.getClass().getSimpleName());
			}
		}
	}

	/**
	 * Both packages' item converters, each placed in front in turn by the tests.
	 */
	private static AbstractJackson2HttpMessageConverter[] itemConverters() {
		return new AbstractJackson2HttpMessageConverter[] { new ItemHttpMessageConverter(),
				new com.evtevia.uap.rest.annotation.messageConverter.ItemHttpMessageConverter() };
	}

	@Test
	public void itemsAreBoundToTheHandlersType() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : itemConverters()) {
			// The object under items is bound to the handler's parameter type, here UserVO, and
			// the outer wrapper is dropped.
			mvc(converter).perform(post("/user").contentType(MediaType.APPLICATION_JSON)
					.content("{\"items\":{\"CARD\":\"1\",\"NAME\":\"Tom\"}}")).andExpect(status().isOk());
			assertEquals("Tom", ((UserVO) controller.last).NAME);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void itemsWithParentIdBecomeMapsCarryingIt() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : itemConverters()) {
			// Each element of the items array becomes a map, and parentID from the outer object is
			// copied into each map, as the second item shows.
			mvc(converter).perform(post("/items").contentType(MediaType.APPLICATION_JSON)
					.content("{\"items\":[{\"a\":1},{\"a\":2}],\"parentID\":\"7\"}")).andExpect(status().isOk());
			List<Map<String, Object>> items = (List<Map<String, Object>>) controller.last;
			assertEquals(2, items.size());
			assertEquals(1, items.get(0).get("a"));
			assertEquals("7", items.get(1).get("parentID"));
		}
	}

	@Test
	public void bodyWithoutItemsGivesFailedResult() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : itemConverters()) {
			// A body lacking items is answered with a failed result carrying NO_ITEMS, not with an
			// error status.
			assertFailed(NO_ITEMS, json(mvc(converter).perform(post("/user")
					.contentType(MediaType.APPLICATION_JSON).content("{\"CARD\":\"1\"}"))));
		}
	}

	/** Both packages' converters, each given these keys. */
	private static AbstractJackson2HttpMessageConverter[] idConverters(String... keys) {
		// Keys are set only when some are given, so calling this with no arguments leaves both
		// converters as constructed.
		StringArrayArgumentHttpMessageConverter converter = new StringArrayArgumentHttpMessageConverter();
		com.evtevia.uap.rest.annotation.messageConverter.StringArrayArgumentHttpMessageConverter old =
				new com.evtevia.uap.rest.annotation.messageConverter.StringArrayArgumentHttpMessageConverter();
		if (keys.length > 0) {
			converter.setKeys(Arrays.asList(keys));
			old.setKeys(Arrays.asList(keys));
		}
		return new AbstractJackson2HttpMessageConverter[] { converter, old };
	}

	@Test
	public void idsAndPrimaryKeysAreRead() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : idConverters("ids", "primarykey")) {
			// Values may sit under params or at the top level: an array is taken as is, a string
			// is split at ';' so a;b gives a and b, and a number becomes its text, so 7 gives "7".
			mvc(converter).perform(post("/ids").contentType(MediaType.APPLICATION_JSON)
					.content("{\"params\":{\"ids\":[\"1\",\"2\"],\"primarykey\":\"a;b\"}}")).andExpect(status().isOk());
			IDRequestObject ids = (IDRequestObject) controller.last;
			assertArrayEquals(new String[] { "1", "2" }, ids.getIds());
			assertArrayEquals(new String[] { "a", "b" }, ids.getPrimarykey());
			mvc(converter).perform(post("/ids").contentType(MediaType.APPLICATION_JSON)
					.content("{\"primarykey\":7}")).andExpect(status().isOk());
			assertArrayEquals(new String[] { "7" }, ((IDRequestObject) controller.last).getPrimarykey());
		}
	}

	@Test
	public void oneKeyGivesStringArray() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : idConverters("ids")) {
			MockMvc mvc = mvc(converter);
			// With one key and a String[] parameter, that key's value becomes the array itself,
			// whether it arrives as an array or as a ';'-separated string.
			mvc.perform(post("/id").contentType(MediaType.APPLICATION_JSON).content("{\"ids\":[\"1\",\"2\"]}"))
					.andExpect(status().isOk());
			assertArrayEquals(new String[] { "1", "2" }, (String[]) controller.last);
			mvc.perform(post("/id").contentType(MediaType.APPLICATION_JSON).content("{\"ids\":\"3;4\"}"))
					.andExpect(status().isOk());
			assertArrayEquals(new String[] { "3", "4" }, (String[]) controller.last);
			// An object cannot become a string array, so the read failure reaches the exception
			// resolver, whose hint begins with Could not read JSON.
			JsonNode failed = json(mvc.perform(post("/id").contentType(MediaType.APPLICATION_JSON)
					.content("{\"ids\":{\"a\":1}}")));
			assertTrue(failed.get("resultHint").asText().startsWith("Could not read JSON"));
		}
	}

	@Test
	public void noKeysGiveEmptyIdRequestObject() throws Exception {
		for (AbstractJackson2HttpMessageConverter converter : idConverters()) {
			// Without setKeys, even an ids array in the body is not read: the IDRequestObject is
			// created, but both of its arrays stay null.
			mvc(converter).perform(post("/ids").contentType(MediaType.APPLICATION_JSON).content("{\"ids\":[\"1\"]}"))
					.andExpect(status().isOk());
			IDRequestObject ids = (IDRequestObject) controller.last;
			assertNull(ids.getIds());
			assertNull(ids.getPrimarykey());
		}
	}
}
