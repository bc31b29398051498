/*
 * Manages variable-length blocks of integer slots built on two LinkedInts pools: ints hands out
 * the slots, and blocks hands out block ids. The parallel arrays bfirst and bsize, indexed by
 * block id, record each block's first slot and length. Each block's slots are found by following
 * ints' links from its first slot.
 */
package privelix.fusion;

public class LinkedBlocks 
{
    private LinkedInts ints;
    private LinkedInts blocks;
    private int[] bsize;
    private int[] bfirst;

    public LinkedBlocks ()
    {
        this(0);
    }

    public LinkedBlocks (int capacity_)
    {
        // The block table always starts with 128 entries, whatever slot capacity is requested.
        int block_cap = 128;
        ints=new LinkedInts (capacity_);
        blocks=new LinkedInts (block_cap);
        bsize=new int[block_cap];
        bfirst=new int[block_cap];
    }

    /** Create a copy
     */ 
    public LinkedBlocks (LinkedBlocks that)
    {
        ints   = new LinkedInts(that.ints);
        blocks = new LinkedInts(that.blocks);
        bsize  = Utils.Tools.arraycopy(that.bsize);
        bfirst = Utils.Tools.arraycopy(that.bfirst);
    }

    public void free (int blockidx)
    {
        int first= bfirst[blockidx];
        // A zero-size block has first slot -1 and releases no slots; the entries are then reset to
        // -1 and the id is returned to the pool.
        if (first >= 0)
            ints.free(first,bsize[blockidx]);
        bsize[blockidx]=-1;
        bfirst[blockidx]=-1;
        blocks.free(blockidx,1);
    }

    public int alloc (int blocksize)
    {
        // Zero-size blocks take no slots. Slots are reserved before the id, and either pool may
        // grow.
        int first_idx=blocksize > 0 ? ints.alloc(blocksize) : -1;
        int blockidx=blocks.alloc();

        // The block pool may have grown, so the per-block arrays are enlarged to match and keep
        // their old entries.
        if ( blocks.capacity() > bsize.length )
        {
            int [] new_bsize=new int[ blocks.capacity() ];
            int [] new_bfirst=new int[ blocks.capacity() ];
            Utils.Tools.arraycopy(bsize,0,new_bsize,0,bsize.length);
            Utils.Tools.arraycopy(bfirst,0,new_bfirst,0,bfirst.length);
            bsize=new_bsize;
            bfirst=new_bfirst;
        }

        // Setup the new block
        bfirst[blockidx]=first_idx;
        bsize[blockidx]=blocksize;
        
        return blockidx;
    }

    public int maxidx (int blockidx)
    { return ints.maxidx(bfirst[blockidx],bsize[blockidx]); }
    public int numallocated ()
    { return ints.numallocated(); }
    public void get (int blockidx, int[] out,int out_ofs) 
    { ints.get(bfirst[blockidx],bsize[blockidx],out,out_ofs); }
    public int numblocks ()
    { return bsize.length; }
    public int blocksize (int blockidx)
    { return bsize[blockidx]; }
    public int block_capacity ()
    { return blocks.capacity(); }
    public int capacity ()
    { return ints.capacity(); }
    
    public boolean validate ()
    { return ints.validate() && blocks.validate(); }
}
