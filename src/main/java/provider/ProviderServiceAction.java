/*
 * A privileged action that looks up a provider service by type and algorithm and caches it in the
 * registry's services map under mapKey. It then removes the registry entry for the service's
 * "Type.Algorithm" alias and notifies the registry that a service was added.
 */
package provider;

import java.security.PrivilegedAction;
import java.security.Provider;

public final class ProviderServiceAction implements PrivilegedAction {

    public final String algorithm;
    public final String mapKey;
    public final ProviderRegistry registry;
    public final String type;

    public ProviderServiceAction(
            final ProviderRegistry registry,
            final String type,
            final String algorithm,
            final String mapKey) {
        this.registry = registry;
        this.type = type;
        this.algorithm = algorithm;
        this.mapKey = mapKey;
    }

    @Override
    public Object run() {
        final Provider.Service service = ProviderRegistry.lookupService(registry, type, algorithm);
        // When no service is found, nothing changes and null is returned.
        if (service == null) {
            return null;
        }
        registry.services.put(mapKey, service);

        // The alias is built from the found service's own type and algorithm, not from the
        // requested strings. For example, type Cipher with algorithm AES gives "Cipher.AES".
        final String alias = service.getType() + "." + service.getAlgorithm();
        registry.remove(alias);
        // Notification happens last, after the cache entry and alias removal are in place.
        ProviderRegistry.notifyAdded(registry, service);
        return service;
    }
}
