/*
 * Reports whether a class is InetSocketAddress or extends it by climbing the superclass chain;
 * null gives false.
 */
package app.ui;

import java.net.InetSocketAddress;

public abstract class SocketAddressTypes {
    public static boolean isSocketAddressClass(Class<?> clazz) {

        Class<InetSocketAddress> baseType = InetSocketAddress.class;

        if (clazz == baseType) {

            return true;
        }
        if (clazz != null) {

            while (clazz != null) {

                if (clazz == baseType) {

                    return true;
                }
                if (baseType.isInterface()) {
                    Class[] interfaces = clazz.getInterfaces();
                    int i = 0;

                    while (i < interfaces.length) {

                        if (isSocketAddressClass(interfaces[i])) {

                            return true;
                        }

                        i++;
                    }
                }

                // getSuperclass returns null after Object and for interfaces and primitives, which
                // ends the loop with false.
                clazz = clazz.getSuperclass();
            }
            return false;
        }
        return false;
    }
}
