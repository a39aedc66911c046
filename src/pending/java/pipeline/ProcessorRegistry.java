/*
 * Builds a fixed list of four handler objects in insertion order: cb_2, cg_2, FileTypeUtils and
 * hf_2. The list is a raw ArrayList, so readers must cast each element to the type they need.
 */
package pipeline;

import com.welsalia.idcardcheck.FileTypeUtils;
import com.google.android.gms.internal.mlkit_vision_common.cb_2;
import com.google.android.gms.internal.mlkit_vision_text_common.cg_2;
import com.google.android.gms.internal.mlkit_vision_text_common.hf_2;

import java.util.ArrayList;

public final class ProcessorRegistry {
    public static ProcessorRegistry instance;
    public final ArrayList handlers;

    public ProcessorRegistry() {
        ArrayList arrayList = new ArrayList();
        this.handlers = arrayList;
        arrayList.add(new cb_2());
        arrayList.add(new cg_2());
        arrayList.add(new FileTypeUtils());
        arrayList.add(new hf_2());
    }
}
