package com.welsafen.android.flying_lines.clickanalytics;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the one field whose value the analytics helpers send as the event name. Runtime retention
 * lets reflection find it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface EventName {
    String value() default "";
}
