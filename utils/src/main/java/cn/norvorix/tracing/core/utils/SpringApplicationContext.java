/*
 * Saves the context that Spring injects into a static field, so that static getBean can serve code
 * that Spring does not create.
 */
package cn.norvorix.tracing.core.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Hands Spring's beans to classes that Spring does not create.
 */
@Component
public class SpringApplicationContext implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        // Works only after Spring has created this component and set the context.
        return context.getBean(type);
    }
}
