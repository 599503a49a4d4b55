/*
 * Runtime-retained field annotation that carries an int value plus min, max and step, each
 * defaulting to 0.
 */
package app.view.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectDimension {

    int value() default 0;

    int min() default 0;

    int max() default 0;

    int step() default 0;
}
