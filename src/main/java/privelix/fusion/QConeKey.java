package privelix.fusion;

/**
 * This enum contains keys to the supported domains.
 */
public enum QConeKey
{
  /**
   * The domain <code>{ (x_1,...,x_n) : x1 >= sqrt(x_2^2 + ... + x_n^2) 
   * }</code>.
   */
  InQCone,  
  /**
   * The domain <code>{ (x_1,...,x_n) : 2x_1*x_2 >= x_3^2+...+x_n^2, x_1,x_2>=0 }</code>.
   */
  InRotatedQCone,  
  
  /**
   * The keys below have no description in this file.
   */
  InPExpCone,  
  InPPowCone,  
  InDExpCone,  
  InDPowCone,  
  InPGeoMeanCone,  
  InDGeoMeanCone,  
  Positive,  
  Negative,  
  Unbounded,  
  Zero,  
  InPSDCone,
  InSVecPSDCone  
}
