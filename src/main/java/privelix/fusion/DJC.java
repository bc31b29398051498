/*
 * Builds the terms of disjunctive constraints. The term overloads check that an expression or
 * variable and a range or linear domain agree in shape, refuse sparse and integer domains, expand
 * the bounds to the expression size and wrap them in a SimpleTerm with a DJCDomain; the AND
 * overloads join pieces into one Term by concatenating the expression and domain arrays.
 */
package privelix.fusion;

/**
 * Construction of terms for disjunctive constraints.
 */
public class DJC {
     /**
      * A first pass sums num() to size the arrays and a second copies each term's exprs and
      * domains in order: terms with 2 and 3 pieces give one Term of 5, with the first term's
      * pieces first.
      */
     public static Term ANDFromTerms(Term[] terms) {
        int p=0,l=0;
        
        for (int i = 0; i < terms.length; i++)
            p += terms[i].num();

        Expression[] MappedExpr = new Expression[p];
        DJCDomain[]                 MappedDomains = new DJCDomain[p];

        for (int i = 0; i < terms.length; i++)
        {
          for (int j = 0; j < terms[i].num(); j++) {
            MappedExpr[l] = terms[i].exprs[j];
            MappedDomains[l] = terms[i].domains[j];
            ++l;
          }
        }

        return new Term(MappedExpr, MappedDomains);
     }

     /**
      * Each ExprDomain becomes a Term through toDJCTerm before flattening; an empty input gives a
      * Term with no pieces.
      */
     public static Term AND(ExprDomain[] terms)
     {
        int l =0;
        Term[] ar = new Term[0 < terms.length - 0 ? terms.length - 0 : 0];
        for (int i=0; i < terms.length - 0; ++i)
            ar[l++] = terms[i + 0].toDJCTerm();

        return ANDFromTerms(ar);
     }

     /**
      * These shortcuts pack their arguments into an array for the array form, which hands it
      * straight to the Term constructor.
      */
     public static Term AND(SimpleTerm t1,SimpleTerm t2,SimpleTerm t3) { return AND(new SimpleTerm[] { t1,t2,t3 }); }
     public static Term AND(SimpleTerm t1,SimpleTerm t2) { return AND(new SimpleTerm[] { t1,t2 }); }
     public static Term AND(SimpleTerm t1) { return AND(new SimpleTerm[] { t1 }); }
     public static Term AND(SimpleTerm[] ts) { return new Term(ts); }

    /**
     * Creates a ranged DJC SimpleTerm (`lb \leq x \leq ub`), where $x$ is an expression
     * matching the shape of the domain.
     * @param e
     * @param dom
     * @return A new ranged DJC SimpleTerm
     */
     public static SimpleTerm term(Expression e,RangeDomain dom) {
        if (dom.sparsity != null) throw new DomainError("Sparse domain is not acceptable in disjunctive constraints");
        if (dom.cardinal_flag) throw new DomainError("Integer domain is not acceptable in disjunctive constraints");
        double [] lb = dom.lb;
        double [] ub = dom.ub;

        int[] exprshape = e.getShape();
        long exprsz = e.getSize();
        // A domain without a shape takes the expression's shape, so only an explicit shape can
        // differ; the rank is compared first, then each extent.
        int[] domshape = dom.shape != null ? dom.shape : exprshape;
        if ( domshape.length != exprshape.length) throw new DomainError("Mismatching shapes");
        for (int i=0; i < domshape.length; ++i) if (domshape[i]!=exprshape[i]) throw new DomainError("Mismatching shapes");

        // A scalable domain's single lower and upper value is repeated to the expression size: for
        // shape [2,3] with lb {0} and ub {1} this gives six zeros and six ones.
        if (dom.scalable) {
            int l = 0;
            double[] lbtmp = new double[(int)(0 < exprsz - 0 ? exprsz - 0 : 0)]; for (long i=0; i < exprsz - 0; ++i) lbtmp[l++] = lb[0];
            l = 0;
            double[] ubtmp = new double[(int)(0 < exprsz - 0 ? exprsz - 0 : 0)]; for (long i=0; i < exprsz - 0; ++i) ubtmp[l++] = ub[0];
            lb = lbtmp; ub = ubtmp;
            // Lower bounds go in b and upper bounds in par of the InRange domain.
            return new SimpleTerm(e,new DJCDomain(lb,ub,domshape,DJCDomainType.InRange));
        }
        else {
            return new SimpleTerm(e,new DJCDomain(lb,ub,domshape,DJCDomainType.InRange));
        }
    }


    /**
     * Creates a ranged DJC SimpleTerm (`lb \leq x \leq ub`) for a variable.
     * @param v
     * @param dom
     * @return A new ranged DJC SimpleTerm
     */
     public static SimpleTerm term(Variable v,RangeDomain dom)
     {
        return term(v.asExpr(),dom);
     }
     
     public static SimpleTerm term(ExprRangeDomain e) { return term(e.expr,e.dom); }

     /**
      * Creates a linear SimpleTerm (`x\in \{\leq,\geq,=\}b`).
     * @param e
     * @param dom
     * @return A new linear DJC SimpleTerm
     */
     public static SimpleTerm term(Expression e,LinearDomain dom) {
        if (dom.sparsity != null) throw new DomainError("Sparse domain is not acceptable in disjunctive constraints");
        if (dom.cardinal_flag) throw new DomainError("Integer domain is not acceptable in disjunctive constraints");

        double [] bnd = dom.bnd;

        int[] exprshape = e.getShape();
        long exprsz = e.getSize();
        int[] domshape = dom.shape != null ? dom.shape : exprshape;
        if ( domshape.length != exprshape.length) throw new DomainError("Mismatching shapes");
        for (int i=0; i < domshape.length; ++i) if (domshape[i]!=exprshape[i]) throw new DomainError("Mismatching shapes");

        // Unlike the range form, a null bound becomes zeros of the expression size; a scalable
        // bound is repeated from bnd[0], and an empty domain also gets zeros.
        if (dom.bnd == null) { bnd = new double[(int)exprsz]; }
        else if (dom.scalable) {
            int l = 0;
            double[] tmp = new double[(int)(0 < exprsz - 0 ? exprsz - 0 : 0)]; for (long i=0; i < exprsz - 0; ++i) tmp[l++] = bnd[0];
            bnd = tmp;
        }
        else if (dom.empty) { bnd = new double[(int)exprsz]; }

        // Each relation key maps to the DJCDomainType of the same meaning, with the bounds in b
        // and par left null; any other key raises UnexpectedError.
        if ( dom.key == RelationKey.EqualsTo) {
            return new SimpleTerm(e,new DJCDomain(bnd,null,domshape,DJCDomainType.EqualTo));
        }
        else if ( dom.key == RelationKey.LessThan) {
            return new SimpleTerm(e,new DJCDomain(bnd,null,domshape,DJCDomainType.LessThan));
        }
        else if ( dom.key == RelationKey.GreaterThan) {
            return new SimpleTerm(e,new DJCDomain(bnd,null,domshape,DJCDomainType.GreaterThan));
        }
        else if ( dom.key == RelationKey.IsFree) {
            return new SimpleTerm(e,new DJCDomain(bnd,null,domshape,DJCDomainType.IsFree));
        }
        else throw new UnexpectedError("Invalid linear domain");
     }
     
     public static SimpleTerm term(ExprLinearDomain e) {
        return term(e.expr,e.dom);
     }
     
     public static SimpleTerm term(Variable v,LinearDomain dom) {
        return term(v.asExpr(),dom);
     }
 }
