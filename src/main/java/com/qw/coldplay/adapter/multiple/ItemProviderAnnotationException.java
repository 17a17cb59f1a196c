/*
 * Unchecked exception that carries only a message string.
 */
package com.qw.coldplay.adapter.multiple;

/**
 * 类描述：Item注解异常
 */
public class ItemProviderAnnotationException extends RuntimeException {
    public ItemProviderAnnotationException(String message) {
        super(message);
    }
}
