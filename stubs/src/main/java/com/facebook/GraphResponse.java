// Stand-in for com.facebook.GraphResponse (Facebook SDK): the answer of a Graph request.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
