// Stands in for Umeng Social's obfuscated SHARE_MEDIA (the platform of a share).
package com.umeng.socialize.bean;

public class h {
}
