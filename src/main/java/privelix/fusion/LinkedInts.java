/*
 * Keeps a fixed pool of integer slots as two doubly linked lists threaded through shared next/prev
 * arrays: a used list headed by first_used and a free list from first_free to last_free.
 * Allocating n slots takes the first n from the free list and prepends them, still linked, to the
 * used list. The block is named by its first slot and read by following next links. Freeing n
 * slots from a block's first slot unlinks that run and pushes it on the front of the free list.
 * When too few slots are free, the arrays grow and the new slots join the free list's tail.
 */
package privelix.fusion;

public class LinkedInts {

    private int[] next;
    private int[] prev;
    private int first_used;
    private int first_free;
    private int last_free;
    private int nfree;

    public LinkedInts(int n)
    {
        // A nonpositive size falls back to 128 slots, all initially free and chained in order.
        int cap = n > 0 ? n : 128;

        next = new int[cap];
        prev = new int[cap];

        first_free = 0;
        first_used = -1;
        last_free = cap-1;
        for (int i = 1; i < cap; ++i) {
            prev[i] = i-1;
            next[i-1] = i;
        }
        prev[0] = -1;
        next[cap-1] = -1;
        nfree = cap;
    }

    public LinkedInts()
    {
        this(128); 
    }

    public LinkedInts(LinkedInts a)
    {
        next = Utils.Tools.arraycopy(a.next);            
        prev = Utils.Tools.arraycopy(a.prev);            
        first_used = a.first_used;
        first_free = a.first_free;
        last_free  = a.last_free;
        nfree = a.nfree;
    }

    public void free(int first, int n) {
        int last = first;
        // Walks n-1 links to the run's last slot, so n must be at least 1 and the run must still
        // be linked as allocated.
        for (int i = 0; i < n-1; ++i)
            last = next[last];

        // Unlinks the run from the used list, moving the list head when the run was at the front.
        if (prev[first] >= 0) 
            next[prev[first]] = next[last];
        else
            first_used = next[last];
        
        if (next[last] >= 0) 
            prev[next[last]] = prev[first];

        prev[first] = -1;
        
        // Pushes the run onto the front of the free list; if the free list was empty, the run's
        // last slot also becomes its tail.
        next[last] = first_free;
        
        if (first_free >= 0) 
            prev[first_free] = last;
        first_free = first;
        
        if (last_free < 0)
            last_free = last;
        
        nfree += n;
    }

    public int alloc()
    { return allocblock(1); }

    public int alloc(int n)
    { return allocblock(n); }

    public void alloc(int n, int[] out, int o) {
        // Writes the n slots of the new block into out starting at o, in link order.
        int loc = allocblock(n);
        for (int i = 0; i < n; ++i) {
            out[i+o] = loc;
            loc = next[loc];
        }
    }

    public void get(int first, int n, int[] out, int ofs) {
        int i = first;
        for (int j = 0; j < n; ++j) {
            out[j+ofs] = i;
            i = next[i];
        }
    }

    public int numallocated() {
        return next.length-nfree;
    }

    public int maxidx(int first,int n)
    {
        int maxind=first;
        int i = first;
        for ( int j = 1; j < n; ++j )
        {
            i=next[i];
            if ( maxind < i )
                maxind=i;
        }
        return maxind;
    }

    private int allocblock(int n) {
        int cap = next.length;

        // Grows by at least the current capacity: with cap 128, nfree 10 and n 50, the shortfall
        // 40 is raised to 128, giving 256 slots.
        if ( nfree < n )
        {
            int aln = n - nfree;
            if (aln < cap) aln = cap;
            recap (cap+aln);
        }

        int loc = first_free;
        int l = first_free;
        // The run is the first n free slots; the free list then starts after it, and is empty when
        // none remain.
        for (int i = 0; i < n-1; ++i)
            l = next[l];

        first_free = next[l];
        if (first_free < 0) last_free = -1;
        else prev[first_free] = -1;
        
        // The run's tail is linked to the old used head, so the whole run is prepended while
        // keeping its order.
        next[l] = first_used;
        if (first_used >= 0) prev[first_used] = l;
        first_used = loc;
        
        nfree -= n;

        return loc;
    }

    private void recap (int newcap) {
        int oldcap = next.length;

        if ( newcap > oldcap )
        {
            next = CommonTools.resize(next,newcap);
            prev = CommonTools.resize(prev,newcap);

            // New slots are chained in order and appended after the old free tail, or become the
            // whole free list if it was empty.
            for (int i = oldcap; i < newcap-1; ++i) {
                next[i] = i+1;
                prev[i+1] = i;
            }

            next[newcap-1] = -1;
            prev[oldcap] = last_free;
            if (last_free < 0)
                first_free = oldcap;
            else
                next[last_free] = oldcap;

            last_free = newcap-1;
            nfree += newcap-oldcap;
        }
    }

    public int capacity()
    { return next.length; }

    // ------------------------------------------------------------------------------
    // Validate
    // ------------------------------------------------------------------------------
    public boolean validate () {
        // Walks the used and free lists forward, failing on any revisited slot, and requires every
        // slot to appear and the free count to equal nfree. It then walks the free list backward
        // from last_free to check the prev links the same way.
        boolean [] found = new boolean[next.length];

        // Verify 'used' list
        for (int u = first_used; u >= 0; u = next[u]) {
            found[u] = true;
            if (next[u] >= 0 && found[next[u]])
                throw new UnexpectedError("used list/next is inconsistent");
        }

        // Verify 'free' list
        int nfound = 0;
        for (int l = first_free; l >= 0; l = next[l]) {
            ++nfound;
            found[l] = true;
            if (next[l] >= 0 && found[next[l]])
                throw new UnexpectedError("free list/next is inconsistent");
        }

        if (nfound != nfree)
            throw new UnexpectedError("free next list did not contain nfree elements");

        for (boolean b : found)
            if (!b)
                throw new UnexpectedError("elements missing from used+free list");

        // Verify 'prev' list
        for (int l = 0; l < found.length; ++l)
            found[l] = false;

        nfound = 0;
        for (int l = last_free; l >= 0; l = prev[l]) {
            ++nfound;
            found[l] = true;
            if (prev[l] >= 0 && found[prev[l]])
                throw new UnexpectedError("prev list is inconsistent");
        }

        if (nfound != nfree)
            throw new UnexpectedError("free prev list did not contain nfree elements");
        
        return true;
    }

}
