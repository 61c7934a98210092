/*
 * Declares no constants or methods, so implementing it adds nothing.
 */
package com.veltevio.utils;

public interface Constan {
}
