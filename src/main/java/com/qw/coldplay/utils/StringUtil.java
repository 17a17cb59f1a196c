/*
 * Holds string checks, joining of lists and arrays, and a deep copy of a list through Java
 * serialization.
 */
package com.qw.coldplay.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 类描述：字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * For values read back as Object, such as SPUtils.get.
     */
    public static boolean isEmpty(Object obj) {
        // The emptiness test uses toString, so a value of " " is not empty. The String "" read
        // back from SPUtils.get is empty.
        return obj == null || obj.toString().length() == 0;
    }

    /**
     * Joins with sep between items, no trailing sep.
     */
    public static String listToString(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        // For ["a","b","c"] with sep ",", this gives "a,b,c". An empty list gives "". A null list
        // throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Joins the same way as listToString. For example, {"x","y"} with " " gives "x y".
     */
    public static String arrayToString(String[] arr, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    /**
     * Deep copy through Java serialization; the items must be Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        // If the list or any item is not Serializable, writeObject throws
        // NotSerializableException.
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        // readObject builds new objects, so later changes to the copy do not touch the source.
        return (List<T>) in.readObject();
    }
}
