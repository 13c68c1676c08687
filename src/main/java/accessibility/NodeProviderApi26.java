package accessibility;

import mediation.adapter.MediationAdapter;

/** The node provider used from API 26 on. */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(MediationAdapter adapter) {
        super(adapter);
    }
}
