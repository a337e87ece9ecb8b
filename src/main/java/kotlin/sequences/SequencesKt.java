package kotlin.sequences;

import coil.compose.AsyncImagePainter$$ExternalSyntheticLambda0;

import com.bravotix.kiosk.data.MenuDataLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.UnsignedKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public abstract class SequencesKt extends SequencesKt__SequencesJVMKt {
    /**
     * Returns null both for an empty sequence and when the first element is itself null.
     */
    public static Object firstOrNull(FilteringSequence filteringSequence) {
        FilteringSequence$iterator$1 iterator = new FilteringSequence$iterator$1(filteringSequence);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static Sequence generateSequence(Object obj, Function1 function1) {
        // A null seed yields an empty sequence, so function1 is never called.
        if (obj == null) {
            return EmptySequence.INSTANCE;
        }
        return new FilteringSequence(new MenuDataLambda(obj, 6), function1, 1);
    }

    public static FilteringSequence mapNotNull(Sequence sequence, Function1 function1) {
        return new FilteringSequence(new FilteringSequence(sequence, function1, 2), new AsyncImagePainter$$ExternalSyntheticLambda0(24), 0);
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // The empty and single-element cases skip the ArrayList. Only two or more elements get a
        // mutable list.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return UnsignedKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        do {
            arrayList.add(it.next());
        } while (it.hasNext());
        return arrayList;
    }
}
