// Stands in for Umeng Social's obfuscated SocializeEntity (what was shared).
package com.umeng.socialize.bean;

public class n {
}
