import privelix.fusion.*;

/**
 * The point of the plane x0 + x1 + x2 = 1 nearest the origin:
 *   minimize t  subject to  x0 + x1 + x2 = 1,  (t, x) in the quadratic cone.
 * Expected: x = (1/3, 1/3, 1/3), t = 1/sqrt(3) = 0.57735.
 */
public class Example {
    public static void main(String[] args) {
        Model M = new Model("example");
        try {
            Variable x = M.variable("x", 3, Domain.unbounded());
            Variable t = M.variable("t", 1, Domain.unbounded());
            M.constraint("plane", Expr.sum(x), Domain.equalsTo(1.0));
            // Expr.sum(x) adds the three entries into one scalar, so this is the single plane
            // equation.
            M.constraint("cone", Expr.vstack(t, x), Domain.inQCone());
            M.objective("distance", ObjectiveSense.Minimize, t);
            M.solve();
            double[] xs = x.level();
            System.out.printf("x = %.6f %.6f %.6f%n", xs[0], xs[1], xs[2]);
            System.out.printf("objective = %.6f%n", M.primalObjValue());
        } finally {
            // Runs even when building or solving throws, so the model is always disposed.
            M.dispose();
        }
    }
}
