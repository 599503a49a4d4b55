/*
 * Runtime method annotation whose value names the event; SubscriberScanner reads it together with
 * recordTime and autoUnsubscribe.
 */
package app.eventbus.subscribe;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {

    String value();

    boolean recordTime() default true;

    boolean background() default true;

    boolean autoUnsubscribe() default true;

    boolean enabled() default true;
}
