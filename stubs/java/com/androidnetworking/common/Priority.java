/* Stand-in for Fast Android Networking's Priority (not served here); the stand-in runs every request alike. */
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
