/*
 * Empty class with no fields or methods.
 */
package my.test;

public class backdata {
}
