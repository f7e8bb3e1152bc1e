// Stand-in for the Titanium SDK's KrollObject: the JavaScript side of a proxy. There is no
// JavaScript engine here, so it holds nothing.
package org.appcelerator.kroll;

public class KrollObject {
}
