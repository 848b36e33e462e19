import java.util.Map;

import ballerina.websub.$value$HubConfiguration;
import ballerina.websub.$value$_anonType_44;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;

/**
 * Does the runtime's part: makes the records with their types, runs their initializers on a strand,
 * sets a few keys and prints the hub configuration.
 */
public class HubConfigurationExample {
    public static void main(String[] args) {
        Strand strand = new Strand();

        $value$HubConfiguration<String, Object> hub = new $value$HubConfiguration<>(new BType("HubConfiguration"));
        $value$HubConfiguration.$init(strand, hub);

        $value$_anonType_44<String, Object> remotePublish = new $value$_anonType_44<>(new BType("$anonType$44"));
        $value$_anonType_44.$init(strand, remotePublish);
        remotePublish.put("enabled", true);
        remotePublish.put("mode", "publish");

        hub.put("remotePublish", remotePublish);
        hub.put("leaseSeconds", 3600L);

        for (Map.Entry<String, Object> entry : hub.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
        }
    }
}
