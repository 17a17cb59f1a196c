/* Stand-in for the IM SDK's TIMElem (the SDK can't run here): the content of a message. */
package com.tencent.imsdk;

public class TIMElem {
}
