/*
 * Gathers the alternatives of a disjunctive constraint as an array of Terms. Each constructor
 * builds a new array, copying the terms of an existing DisjunctionTerms first and appending the
 * new ones after, so the given object's array is left unchanged and the order follows the order of
 * chaining.
 */
package privelix.fusion;

/**
 * Utility class for defining disjunctive constraints. 
 */
public class DisjunctionTerms
{
    protected Term[] terms;
    public DisjunctionTerms(DisjunctionTerms ts, ExprRangeDomain t) { this(ts,DJC.term(t)); }
    public DisjunctionTerms(DisjunctionTerms ts, ExprLinearDomain t) { this(ts,DJC.term(t)); }
    public DisjunctionTerms(DisjunctionTerms ts, DisjunctionTerms t) { this(ts,t.terms); }
    public DisjunctionTerms(DisjunctionTerms ts, Term[] t) 
    { 
        // l is the offset where the appended terms start, e.g. with 2 existing and 3 new terms
        // they land at 2, 3 and 4.
        int l = ts.terms.length;
        terms = new Term[ts.terms.length + t.length];
        for (int i = 0; i < ts.terms.length && i < ts.terms.length; ++i) 
        { 
            terms[i] = ts.terms[i]; 
        }
        for (int i = 0; i < t.length && i < t.length; ++i) 
        { 
            terms[i+l] = t[i]; 
        }
    }
    public DisjunctionTerms(DisjunctionTerms ts, Term t) 
    { 
        terms = new Term[ts.terms.length+1];
        for (int i = 0; i < ts.terms.length && i < ts.terms.length; ++i) 
        { 
            terms[i] = ts.terms[i]; 
        }
        terms[ts.terms.length] = t;
    }
    public DisjunctionTerms(Term[] t) 
    { 
        int l=0;
        Term[] tmp = new Term[(0 < t.length - 0 ? t.length - 0 : 0)];
        for (int i=0; i < t.length - 0; ++i) tmp[l++] = t[i + 0];
        terms = tmp;
    }
    public DisjunctionTerms(ExprRangeDomain t) { terms=new Term[]{DJC.term(t)}; }
    public DisjunctionTerms(ExprLinearDomain t) { terms=new Term[]{DJC.term(t)}; }
}
