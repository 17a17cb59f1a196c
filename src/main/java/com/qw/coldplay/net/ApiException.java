/*
 * Carries a server error code and message as an unchecked exception whose detail message comes
 * from mapping the code to readable text.
 */
package com.qw.coldplay.net;

public class ApiException extends RuntimeException {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The detail message is the mapped text, while getMsg keeps the raw server msg: code 4 with an
     * empty msg gives the re-login text from getMessage() and "" from getMsg().
     */
    public ApiException(int code, String msg) {
        this(getApiExceptionMessage(code,msg));
        this.code = code;
        this.msg = msg;
    }

    /**
     * Leaves code at 0 and msg null.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码返回错误信息，服务器未给出信息时使用默认提示，未知错误码返回空字符串
     * @param code
     * @param msg
     * @return
     */
    private static String getApiExceptionMessage(int code,String msg){
        String message = "";
        switch (code) {
            // Code 0 keeps the empty message, the same result as a code that is not listed.
            case 0:
                break;
            case 2:
                message = msg.isEmpty() ? "等待，表示还需要再次请求" : msg;
                break;
            case 3:
                message = msg.isEmpty() ? "警告，一般不常见" : msg;
                break;
            case 4:
                message = msg.isEmpty() ? "登陆失效需要重登录" : msg;
                break;
            case 5:
                message = msg.isEmpty() ? "没有操作该功能的权限" : msg;
                break;
            case -1:
                message = msg.isEmpty() ? "操作失败" : msg;
                break;
            case -2:
                message = msg.isEmpty() ? "提交的参数非法，或一些参数不存在" : msg;
                break;
            case -500:
                message = msg.isEmpty() ? "服务器异常" : msg;
                break;
        }
        return message;
    }
}
