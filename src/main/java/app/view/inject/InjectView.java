/*
 * Runtime field annotation with optional value and parent strings, both empty by default.
 */
package app.view.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectView {

    String value() default "";

    String parent() default "";
}
