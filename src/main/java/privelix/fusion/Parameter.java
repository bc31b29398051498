/*
 * Declares a Parameter as an Expression with a shape and sparse storage: getSp writes the
 * positions of the nonzeros and getAllIndexes writes their value indices into caller arrays from
 * an offset, which is how Param.dstack collects them.
 */
package privelix.fusion;

public interface Parameter extends Expression
  {
    Parameter clone(Model m);
    long getSize();
    void getAllIndexes(int[] subj,int ofs);
    int getIndex(int i);
    void getSp(long[] cols,int ofs);
    int[] getShape();
    int getND();
    int getDim(int i);
    Parameter pick(int[][] subs);
    Parameter pick(int[] subs);
    Parameter slice(int[] first, int[] last);
    Parameter slice(int first, int last);
    boolean isSparse();
    Parameter reshape(int[] newshape);
    int getNumNonzero();
    Expression asExpr();
    Model getModel();
    double[] getValue();
    void setValue(double[][] coef);
    void setValue(double[] coef);
    void setValue(double coef);
  }
