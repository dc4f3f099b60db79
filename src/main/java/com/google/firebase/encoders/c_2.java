/*
 * Interface whose methods each take a key and a value and return c_2, so calls can be chained;
 * every method may throw IOException. Two of them take a String key and are deprecated, while the
 * others take an a_2 key with an Object, int, boolean or long value.
 */
package com.google.firebase.encoders;

import j1.a_2;

import java.io.IOException;

public interface c_2 {

  @Deprecated
  c_2 e(String name, Object value) throws IOException;

  c_2 b(a_2 field, Object value) throws IOException;

  @Deprecated
  c_2 a(String name, int value) throws IOException;

  c_2 g(a_2 field, int value) throws IOException;

  c_2 h(a_2 field, boolean value) throws IOException;

  c_2 f(a_2 field, long value) throws IOException;
}
