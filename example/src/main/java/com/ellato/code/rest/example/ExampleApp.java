/*
 * Builds an annotation-driven Spring web context from three classes and hands it to a
 * DispatcherServlet mapped at "/" inside one Jetty servlet context; main then starts the server
 * and waits on it.
 */
package com.ellato.code.rest.example;

import com.ellato.code.rest.annotation.config.WebConfig;
import com.ellato.code.rest.annotation.messageConverter.ItemHttpMessageConverter;

import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Starts embedded Jetty on 127.0.0.1, at the port of system property "port" (8080 by default),
 * with Spring's DispatcherServlet over WebConfig, MvcConfig and UserController.
 */
public class ExampleApp {

	/**
	 * The host's part: Spring MVC, with ItemHttpMessageConverter reading every JSON @RequestBody.
	 */
	@Configuration
	@EnableWebMvc
	public static class MvcConfig implements WebMvcConfigurer {

		@Override
		public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
			// The list already holds Spring's default converters; index 0 puts this one ahead of
			// them so it is asked first for JSON bodies, while appending would let the default
			// Jackson converter take them.
			converters.add(0, new ItemHttpMessageConverter());
		}
	}

	public static void main(String[] args) throws Exception {
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		context.register(WebConfig.class, MvcConfig.class, UserController.class);

		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Integer.getInteger reads a system property such as -Dport=9090 and falls back to 8080
		// when it is missing or not a number.
		connector.setPort(Integer.getInteger("port", 8080));
		server.addConnector(connector);
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/");
		server.setHandler(handler);
		server.start();
		// join blocks the main thread until the server stops.
		server.join();
	}
}
