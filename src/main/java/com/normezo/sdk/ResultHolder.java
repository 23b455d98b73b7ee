/*
 * Pairs a weakly held object with an enabled flag, a timestamp, a tag and the object's class info
 * taken at construction. Equality and hash code depend on the tag alone, so holders with the same
 * tag match in sets and maps whatever they hold.
 */
package com.normezo.sdk;

import java.lang.ref.WeakReference;

/**
 * Weak reference holder identified by a tag.
 */

final class ResultHolder<T> {

  private WeakReference<T> referent;

  private boolean enabled;

  private String tag;
  
  private String extra;

  private ClassInfo classInfo;
  
  private long timestamp;

  ResultHolder(T referent, boolean enabled, long timestamp, String tag) {
    this(referent, enabled, timestamp, tag, null);
  }
  
  ResultHolder(T referent, boolean enabled, long timestamp, String tag, String extra) {
    super();
    this.referent = new WeakReference<T>(referent);
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.tag = tag;
    this.extra = extra;
    // Reads the referent's class, so the referent must not be null; the class info stays available
    // after the weak reference is cleared.
    this.classInfo = new ClassInfo(referent.getClass());
  }

  /**
   * Returns null once the referent has been garbage collected, so callers must check the result.
   */
  T getReferent() {
    return referent == null ? null : referent.get();
  }

  boolean isEnabled() {
    return enabled;
  }
  
  long getTimestamp() {
    return timestamp;
  }

  public String getTag() {
    return tag;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null tag hashes to 31 * 1 + 0 = 31.
    result = prime * result + ((tag == null) ? 0 : tag.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ResultHolder<?> other = (ResultHolder<?>) obj;
    if (tag == null) {
      if (other.tag != null) {
        return false;
      }
    } else if (!tag.equals(other.tag)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return getTag();
  }

  public ClassInfo getClassInfo() {
    return classInfo;
  }
}
