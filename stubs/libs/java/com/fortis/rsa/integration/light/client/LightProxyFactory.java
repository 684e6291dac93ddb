// Stand-in for the Fortis RSA light client API this app calls (not the library): makes the client
// object of a remote facade interface, whose calls the handler sends to the server.
package com.fortis.rsa.integration.light.client;

import java.lang.reflect.Proxy;

public final class LightProxyFactory {
    private LightProxyFactory() {
    }

    public static Object createProxy(Class<?> facadeClass, LightInvocationHandlerDefaultHttp handler) {
        if (!facadeClass.isInterface()) throw new IllegalArgumentException(facadeClass.getName() + " is not an interface");
        return Proxy.newProxyInstance(facadeClass.getClassLoader(), new Class<?>[]{facadeClass}, handler);
    }
}
