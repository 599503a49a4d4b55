/*
 * Runtime-retained field annotation bundling layout and menu ids, which default to 0, with title,
 * subtitle, hint, icon and action strings that default to empty.
 */
package app.view.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectResource {

    int layoutId() default 0;

    int menuId() default 0;

    String title() default "";

    String subtitle() default "";

    String hint() default "";

    String icon() default "";

    String action() default "";
}
