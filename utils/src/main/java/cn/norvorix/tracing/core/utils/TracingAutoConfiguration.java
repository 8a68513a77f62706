package cn.norvorix.tracing.core.utils;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scans all of cn.norvorix.tracing, not only this utils package.
 */
@Configuration
@ComponentScan("cn.norvorix.tracing")
public class TracingAutoConfiguration {

    public TracingAutoConfiguration(){
        System.out.println("------TracingAutoConfiguration------");
    }
}
