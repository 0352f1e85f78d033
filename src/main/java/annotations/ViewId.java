package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解，用于View的引用
 * RetentionPolicy.RUNTIME          运行时ok
 * ElementType.FIELD                成员
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    /**
     * 默认viewId
     */
    int viewId() default -1;
}
