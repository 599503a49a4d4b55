/*
 * Runtime field annotation with a required string value and an optional defaultValue, which is
 * empty unless given.
 */
package app.view.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectString {

    String value();

    String defaultValue() default "";

}
