// Stands in for the obfuscated OkHttp 2 Request under its other name; every af is a Request (Request extends af).
package com.d.a;

public abstract class af {
}
