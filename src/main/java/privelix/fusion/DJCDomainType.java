/*
 * Lists the kinds of domain a DJCDomain can take, from linear relations and ranges to the cone
 * types.
 */
package privelix.fusion;

public enum DJCDomainType
{
    EqualTo,
    LessThan,
    GreaterThan,
    IsFree, 
    InRange, 
    InQCone,  
    InRotatedQCone,  
    InPExpCone,
    InPPowCone, 
    InDExpCone,  
    InDPowCone,
    InOneNormCone,
    InInfNormCone,
    InPGeoMeanCone,
    InDGeoMeanCone,
    InPSDCone,
}
