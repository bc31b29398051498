package privelix.fusion;

/**
 * Holds a single lookup table that turns response code names into their integer values. Nothing
 * else in the class depends on instance state, so the class is never instantiated for this lookup.
 */
public class Parameters {

    /**
     * Returns the integer value for a response code name, or -1 when the name matches no case. No
     * listed entry maps to -1, so callers can treat it as "not found" without it clashing with a
     * real code. A new entry must therefore never be given -1. Names must match exactly and are
     * case sensitive: "OK", "Ok" or "wrnlargebound" all fall through to -1, and surrounding
     * whitespace is not trimmed. Being private and static, it is reachable only from inside
     * Parameters.
     */
    private static int string_to_rescode_value(String str)
    {
        // A switch on a String throws NullPointerException when str is null instead of returning
        // -1, so null input never reaches the unknown-name fallback. Adding a case label that
        // repeats an existing name is a compile-time error, so duplicate names are caught at build
        // time. Duplicate values are not checked; two names may share a number without any
        // complaint. The order of the cases has no effect on the result, so entries can be
        // regrouped freely, but each number must be copied exactly as listed.
        switch (str)
        {
            // "ok" is the only entry mapped to 0. It sits below every warning, error and
            // termination value.
            case "ok": return 0;
            // Names starting with "wrn" map to values from 50 to 980 here. That keeps the whole
            // warning group below 1000 and apart from the "err" group. A new warning name should
            // stay in this range so a value alone still tells the group. The numbers have gaps (54
            // is followed by 57, 57 by 62), so a value cannot be derived from a name's position in
            // the list.
            case "wrnOpenParamFile": return 50;
            case "wrnLargeBound": return 51;
            case "wrnLargeLoBound": return 52;
            case "wrnLargeUpBound": return 53;
            case "wrnLargeConFx": return 54;
            case "wrnLargeCj": return 57;
            case "wrnLargeAij": return 62;
            case "wrnZeroAij": return 63;
            case "wrnNameMaxLen": return 65;
            case "wrnSparMaxLen": return 66;
            case "wrnMpsSplitRhsVector": return 70;
            case "wrnMpsSplitRanVector": return 71;
            case "wrnMpsSplitBouVector": return 72;
            case "wrnLpOldQuadFormat": return 80;
            case "wrnLpDropVariable": return 85;
            case "wrnNzInUprTri": return 200;
            case "wrnDroppedNzQobj": return 201;
            case "wrnIgnoreInteger": return 250;
            case "wrnNoGlobalOptimizer": return 251;
            case "wrnMioInfeasibleFinal": return 270;
            case "wrnSolFilter": return 300;
            case "wrnUndefSolFileName": return 350;
            case "wrnSolFileIgnoredCon": return 351;
            case "wrnSolFileIgnoredVar": return 352;
            case "wrnTooFewBasisVars": return 400;
            case "wrnTooManyBasisVars": return 405;
            case "wrnLicenseExpire": return 500;
            case "wrnLicenseServer": return 501;
            case "wrnEmptyName": return 502;
            case "wrnUsingGenericNames": return 503;
            case "wrnInvalidMpsName": return 504;
            case "wrnInvalidMpsObjName": return 505;
            case "wrnLicenseFeatureExpire": return 509;
            case "wrnParamNameDou": return 510;
            case "wrnParamNameInt": return 511;
            case "wrnParamNameStr": return 512;
            case "wrnParamStrValue": return 515;
            case "wrnParamIgnoredCmio": return 516;
            case "wrnZerosInSparseRow": return 705;
            case "wrnZerosInSparseCol": return 710;
            case "wrnIncompleteLinearDependencyCheck": return 800;
            case "wrnEliminatorSpace": return 801;
            case "wrnPresolveOutofspace": return 802;
            case "wrnPresolvePrimalPertubations": return 803;
            case "wrnWriteChangedNames": return 830;
            case "wrnWriteDiscardedCfix": return 831;
            case "wrnDuplicateConstraintNames": return 850;
            case "wrnDuplicateVariableNames": return 851;
            case "wrnDuplicateBarvariableNames": return 852;
            case "wrnDuplicateConeNames": return 853;
            case "wrnWriteLpInvalidVarNames": return 854;
            case "wrnWriteLpDuplicateVarNames": return 855;
            case "wrnWriteLpInvalidConNames": return 856;
            case "wrnWriteLpDuplicateConNames": return 857;
            case "wrnAnaLargeBounds": return 900;
            case "wrnAnaCZero": return 901;
            case "wrnAnaEmptyCols": return 902;
            case "wrnAnaCloseBounds": return 903;
            case "wrnAnaAlmostIntBounds": return 904;
            case "wrnNoInfeasibilityReportWhenMatrixVariables": return 930;
            case "wrnNoDualizer": return 950;
            case "wrnSymMatLarge": return 960;
            case "wrnModifiedDoubleParameter": return 970;
            case "wrnLargeFij": return 980;
            // Names starting with "err" begin at 1000 and run up to 22010 in this table. Within
            // the group the numbers are sparse, for example 1002 jumps to 1005 and 1008 to 1010.
            // Each one has to be taken as written rather than counted from a neighbour.
            case "errLicense": return 1000;
            case "errLicenseExpired": return 1001;
            case "errLicenseVersion": return 1002;
            case "errLicenseOldServerVersion": return 1003;
            case "errSizeLicense": return 1005;
            case "errProbLicense": return 1006;
            case "errFileLicense": return 1007;
            case "errMissingLicenseFile": return 1008;
            case "errSizeLicenseCon": return 1010;
            case "errSizeLicenseVar": return 1011;
            case "errSizeLicenseIntvar": return 1012;
            case "errOptimizerLicense": return 1013;
            case "errFlexlm": return 1014;
            case "errLicenseServer": return 1015;
            case "errLicenseMax": return 1016;
            case "errLicenseMoseklmDaemon": return 1017;
            case "errLicenseFeature": return 1018;
            case "errPlatformNotLicensed": return 1019;
            case "errLicenseCannotAllocate": return 1020;
            case "errLicenseCannotConnect": return 1021;
            case "errLicenseInvalidHostid": return 1025;
            case "errLicenseServerVersion": return 1026;
            case "errLicenseNoServerSupport": return 1027;
            case "errLicenseNoServerLine": return 1028;
            case "errOlderDll": return 1035;
            case "errNewerDll": return 1036;
            case "errLinkFileDll": return 1040;
            case "errThreadMutexInit": return 1045;
            case "errThreadMutexLock": return 1046;
            case "errThreadMutexUnlock": return 1047;
            case "errThreadCreate": return 1048;
            case "errThreadCondInit": return 1049;
            case "errUnknown": return 1050;
            case "errSpace": return 1051;
            case "errFileOpen": return 1052;
            case "errFileRead": return 1053;
            case "errFileWrite": return 1054;
            case "errDataFileExt": return 1055;
            case "errInvalidFileName": return 1056;
            case "errInvalidSolFileName": return 1057;
            case "errEndOfFile": return 1059;
            case "errNullEnv": return 1060;
            case "errNullTask": return 1061;
            case "errInvalidStream": return 1062;
            case "errNoInitEnv": return 1063;
            case "errInvalidTask": return 1064;
            case "errNullPointer": return 1065;
            case "errLivingTasks": return 1066;
            case "errReadGzip": return 1067;
            case "errReadZstd": return 1068;
            case "errBlankName": return 1070;
            case "errDupName": return 1071;
            case "errFormatString": return 1072;
            case "errSparsitySpecification": return 1073;
            case "errMismatchingDimension": return 1074;
            case "errInvalidObjName": return 1075;
            case "errInvalidConName": return 1076;
            case "errInvalidVarName": return 1077;
            case "errInvalidConeName": return 1078;
            case "errInvalidBarvarName": return 1079;
            case "errSpaceLeaking": return 1080;
            case "errSpaceNoInfo": return 1081;
            case "errDimensionSpecification": return 1082;
            case "errAxisNameSpecification": return 1083;
            case "errReadFormat": return 1090;
            case "errMpsFile": return 1100;
            case "errMpsInvField": return 1101;
            case "errMpsInvMarker": return 1102;
            case "errMpsNullConName": return 1103;
            case "errMpsNullVarName": return 1104;
            case "errMpsUndefConName": return 1105;
            case "errMpsUndefVarName": return 1106;
            case "errMpsInvalidConKey": return 1107;
            case "errMpsInvalidBoundKey": return 1108;
            case "errMpsInvalidSecName": return 1109;
            case "errMpsNoObjective": return 1110;
            case "errMpsSplittedVar": return 1111;
            case "errMpsMulConName": return 1112;
            case "errMpsMulQsec": return 1113;
            case "errMpsMulQobj": return 1114;
            case "errMpsInvSecOrder": return 1115;
            case "errMpsMulCsec": return 1116;
            case "errMpsConeType": return 1117;
            case "errMpsConeOverlap": return 1118;
            case "errMpsConeRepeat": return 1119;
            case "errMpsNonSymmetricQ": return 1120;
            case "errMpsDuplicateQElement": return 1121;
            case "errMpsInvalidObjsense": return 1122;
            case "errMpsTabInField2": return 1125;
            case "errMpsTabInField3": return 1126;
            case "errMpsTabInField5": return 1127;
            case "errMpsInvalidObjName": return 1128;
            case "errMpsInvalidKey": return 1129;
            case "errMpsInvalidIndicatorConstraint": return 1130;
            case "errMpsInvalidIndicatorVariable": return 1131;
            case "errMpsInvalidIndicatorValue": return 1132;
            case "errMpsInvalidIndicatorQuadraticConstraint": return 1133;
            case "errOpfSyntax": return 1134;
            case "errOpfPrematureEof": return 1136;
            case "errOpfMismatchedTag": return 1137;
            case "errOpfDuplicateBound": return 1138;
            case "errOpfDuplicateConstraintName": return 1139;
            case "errOpfInvalidConeType": return 1140;
            case "errOpfIncorrectTagParam": return 1141;
            case "errOpfInvalidTag": return 1142;
            case "errOpfDuplicateConeEntry": return 1143;
            case "errOpfTooLarge": return 1144;
            case "errOpfDualIntegerSolution": return 1146;
            case "errLpEmpty": return 1151;
            case "errWriteMpsInvalidName": return 1153;
            case "errLpInvalidVarName": return 1154;
            case "errWriteOpfInvalidVarName": return 1156;
            case "errLpFileFormat": return 1157;
            case "errLpExpectedNumber": return 1158;
            case "errReadLpMissingEndTag": return 1159;
            case "errLpIndicatorVar": return 1160;
            case "errLpExpectedObjective": return 1161;
            case "errLpExpectedConstraintRelation": return 1162;
            case "errLpAmbiguousConstraintBound": return 1163;
            case "errLpDuplicateSection": return 1164;
            case "errReadLpDelayedRowsNotSupported": return 1165;
            case "errWritingFile": return 1166;
            case "errInvalidNameInSolFile": return 1170;
            case "errJsonSyntax": return 1175;
            case "errJsonString": return 1176;
            case "errJsonNumberOverflow": return 1177;
            case "errJsonFormat": return 1178;
            case "errJsonData": return 1179;
            case "errJsonMissingData": return 1180;
            case "errPtfIncompatibility": return 1181;
            case "errPtfUndefinedItem": return 1182;
            case "errPtfInconsistency": return 1183;
            case "errPtfFormat": return 1184;
            case "errArgumentLenneq": return 1197;
            case "errArgumentType": return 1198;
            case "errNumArguments": return 1199;
            case "errInArgument": return 1200;
            case "errArgumentDimension": return 1201;
            case "errShapeIsTooLarge": return 1202;
            case "errIndexIsTooSmall": return 1203;
            case "errIndexIsTooLarge": return 1204;
            case "errIndexIsNotUnique": return 1205;
            case "errParamName": return 1206;
            case "errParamNameDou": return 1207;
            case "errParamNameInt": return 1208;
            case "errParamNameStr": return 1209;
            case "errParamIndex": return 1210;
            case "errParamIsTooLarge": return 1215;
            case "errParamIsTooSmall": return 1216;
            case "errParamValueStr": return 1217;
            case "errParamType": return 1218;
            case "errInfDouIndex": return 1219;
            case "errInfIntIndex": return 1220;
            case "errIndexArrIsTooSmall": return 1221;
            case "errIndexArrIsTooLarge": return 1222;
            case "errInfLintIndex": return 1225;
            case "errArgIsTooSmall": return 1226;
            case "errArgIsTooLarge": return 1227;
            case "errInvalidWhichsol": return 1228;
            case "errInfDouName": return 1230;
            case "errInfIntName": return 1231;
            case "errInfType": return 1232;
            case "errInfLintName": return 1234;
            case "errIndex": return 1235;
            case "errWhichsol": return 1236;
            case "errSolitem": return 1237;
            case "errWhichitemNotAllowed": return 1238;
            case "errMaxnumcon": return 1240;
            case "errMaxnumvar": return 1241;
            case "errMaxnumbarvar": return 1242;
            case "errMaxnumqnz": return 1243;
            case "errTooSmallMaxNumNz": return 1245;
            case "errInvalidIdx": return 1246;
            case "errInvalidMaxNum": return 1247;
            case "errUnallowedWhichsol": return 1248;
            case "errNumconlim": return 1250;
            case "errNumvarlim": return 1251;
            case "errTooSmallMaxnumanz": return 1252;
            case "errInvAptre": return 1253;
            case "errMulAElement": return 1254;
            case "errInvBk": return 1255;
            case "errInvBkc": return 1256;
            case "errInvBkx": return 1257;
            case "errInvVarType": return 1258;
            case "errSolverProbtype": return 1259;
            case "errObjectiveRange": return 1260;
            case "errInvRescode": return 1261;
            case "errInvIinf": return 1262;
            case "errInvLiinf": return 1263;
            case "errInvDinf": return 1264;
            case "errBasis": return 1266;
            case "errInvSkc": return 1267;
            case "errInvSkx": return 1268;
            // This entry is out of numeric order: 1274 is listed before 1269 and 1270. Sorting or
            // renumbering by position would change the value returned for "errInvSkn",
            // "errInvSkStr" or "errInvSk".
            case "errInvSkn": return 1274;
            case "errInvSkStr": return 1269;
            case "errInvSk": return 1270;
            case "errInvConeTypeStr": return 1271;
            case "errInvConeType": return 1272;
            case "errInvalidSurplus": return 1275;
            case "errInvNameItem": return 1280;
            case "errProItem": return 1281;
            case "errInvalidFormatType": return 1283;
            case "errFirsti": return 1285;
            case "errLasti": return 1286;
            case "errFirstj": return 1287;
            case "errLastj": return 1288;
            case "errMaxLenIsTooSmall": return 1289;
            case "errNonlinearEquality": return 1290;
            case "errNonconvex": return 1291;
            case "errNonlinearRanged": return 1292;
            case "errConQNotPsd": return 1293;
            case "errConQNotNsd": return 1294;
            case "errObjQNotPsd": return 1295;
            case "errObjQNotNsd": return 1296;
            case "errArgumentPermArray": return 1299;
            case "errConeIndex": return 1300;
            case "errConeSize": return 1301;
            case "errConeOverlap": return 1302;
            case "errConeRepVar": return 1303;
            case "errMaxnumcone": return 1304;
            case "errConeType": return 1305;
            case "errConeTypeStr": return 1306;
            case "errConeOverlapAppend": return 1307;
            case "errRemoveConeVariable": return 1310;
            case "errAppendingTooBigCone": return 1311;
            case "errConeParameter": return 1320;
            case "errSolFileInvalidNumber": return 1350;
            case "errHugeC": return 1375;
            case "errHugeAij": return 1380;
            case "errDuplicateAij": return 1385;
            case "errLowerBoundIsANan": return 1390;
            case "errUpperBoundIsANan": return 1391;
            case "errInfiniteBound": return 1400;
            case "errInvQobjSubi": return 1401;
            case "errInvQobjSubj": return 1402;
            case "errInvQobjVal": return 1403;
            case "errInvQconSubk": return 1404;
            case "errInvQconSubi": return 1405;
            case "errInvQconSubj": return 1406;
            case "errInvQconVal": return 1407;
            case "errQconSubiTooSmall": return 1408;
            case "errQconSubiTooLarge": return 1409;
            case "errQobjUpperTriangle": return 1415;
            case "errQconUpperTriangle": return 1417;
            case "errFixedBoundValues": return 1420;
            case "errTooSmallATruncationValue": return 1421;
            case "errInvalidObjectiveSense": return 1445;
            case "errUndefinedObjectiveSense": return 1446;
            case "errYIsUndefined": return 1449;
            case "errNanInDoubleData": return 1450;
            case "errInfInDoubleData": return 1451;
            case "errNanInBlc": return 1461;
            case "errNanInBuc": return 1462;
            case "errInvalidCfix": return 1469;
            case "errNanInC": return 1470;
            case "errNanInBlx": return 1471;
            case "errNanInBux": return 1472;
            case "errInvalidAij": return 1473;
            case "errInvalidCj": return 1474;
            case "errSymMatInvalid": return 1480;
            case "errSymMatHuge": return 1482;
            case "errInvProblem": return 1500;
            case "errMixedConicAndNl": return 1501;
            case "errGlobalInvConicProblem": return 1503;
            case "errInvOptimizer": return 1550;
            case "errMioNoOptimizer": return 1551;
            case "errNoOptimizerVarType": return 1552;
            case "errFinalSolution": return 1560;
            case "errFirst": return 1570;
            case "errLast": return 1571;
            case "errSliceSize": return 1572;
            case "errNegativeSurplus": return 1573;
            case "errNegativeAppend": return 1578;
            case "errPostsolve": return 1580;
            case "errOverflow": return 1590;
            case "errNoBasisSol": return 1600;
            case "errBasisFactor": return 1610;
            case "errBasisSingular": return 1615;
            case "errFactor": return 1650;
            case "errFeasrepairCannotRelax": return 1700;
            case "errFeasrepairSolvingRelaxed": return 1701;
            case "errFeasrepairInconsistentBound": return 1702;
            case "errRepairInvalidProblem": return 1710;
            case "errRepairOptimizationFailed": return 1711;
            case "errNameMaxLen": return 1750;
            case "errNameIsNull": return 1760;
            case "errInvalidCompression": return 1800;
            case "errInvalidIomode": return 1801;
            case "errNoPrimalInfeasCer": return 2000;
            case "errNoDualInfeasCer": return 2001;
            case "errNoSolutionInCallback": return 2500;
            case "errInvMarki": return 2501;
            case "errInvMarkj": return 2502;
            case "errInvNumi": return 2503;
            case "errInvNumj": return 2504;
            case "errTaskIncompatible": return 2560;
            case "errTaskInvalid": return 2561;
            case "errTaskWrite": return 2562;
            case "errLuMaxNumTries": return 2800;
            case "errInvalidUtf8": return 2900;
            case "errInvalidWchar": return 2901;
            case "errNoDualForItgSol": return 2950;
            case "errNoSnxForBasSol": return 2953;
            case "errInternal": return 3000;
            case "errApiArrayTooSmall": return 3001;
            case "errApiCbConnect": return 3002;
            case "errApiFatalError": return 3005;
            // 3999 sits between 3005 and the 3050 block that follows, so the listing is not sorted
            // by value here either. Any check that assumes ascending values down the switch would
            // misread this spot.
            case "errApiInternal": return 3999;
            // The "errSen" names use the 3050 to 3080 band, between the 3005 entry above and the
            // 3100 entries below. The 3999 entry lies above all of them even though it is written
            // first.
            case "errSenFormat": return 3050;
            case "errSenUndefName": return 3051;
            case "errSenIndexRange": return 3052;
            case "errSenBoundInvalidUp": return 3053;
            case "errSenBoundInvalidLo": return 3054;
            case "errSenIndexInvalid": return 3055;
            case "errSenInvalidRegexp": return 3056;
            case "errSenSolutionStatus": return 3057;
            case "errSenNumerical": return 3058;
            case "errSenUnhandledProblemType": return 3080;
            case "errUnbStepSize": return 3100;
            case "errIdenticalTasks": return 3101;
            case "errAdInvalidCodelist": return 3102;
            case "errInternalTestFailed": return 3500;
            case "errXmlInvalidProblemType": return 3600;
            case "errInvalidAmplStub": return 3700;
            case "errInt64ToInt32Cast": return 3800;
            case "errSizeLicenseNumcores": return 3900;
            case "errInfeasUndefined": return 3910;
            case "errNoBarxForSolution": return 3915;
            case "errNoBarsForSolution": return 3916;
            case "errBarVarDim": return 3920;
            case "errSymMatInvalidRowIndex": return 3940;
            case "errSymMatInvalidColIndex": return 3941;
            case "errSymMatNotLowerTringular": return 3942;
            case "errSymMatInvalidValue": return 3943;
            case "errSymMatDuplicate": return 3944;
            case "errInvalidSymMatDim": return 3950;
            case "errInvalidFileFormatForSymMat": return 4000;
            case "errInvalidFileFormatForCfix": return 4001;
            case "errInvalidFileFormatForRangedConstraints": return 4002;
            case "errInvalidFileFormatForFreeConstraints": return 4003;
            case "errInvalidFileFormatForCones": return 4005;
            case "errInvalidFileFormatForQuadraticTerms": return 4006;
            case "errInvalidFileFormatForNonlinear": return 4010;
            case "errInvalidFileFormatForDisjunctiveConstraints": return 4011;
            case "errInvalidFileFormatForAffineConicConstraints": return 4012;
            case "errDuplicateConstraintNames": return 4500;
            case "errDuplicateVariableNames": return 4501;
            case "errDuplicateBarvariableNames": return 4502;
            case "errDuplicateConeNames": return 4503;
            case "errDuplicateDomainNames": return 4504;
            case "errDuplicateDjcNames": return 4505;
            case "errNonUniqueArray": return 5000;
            case "errArgumentIsTooSmall": return 5004;
            case "errArgumentIsTooLarge": return 5005;
            case "errMioInternal": return 5010;
            case "errInvalidProblemType": return 6000;
            case "errUnhandledSolutionStatus": return 6010;
            case "errUpperTriangle": return 6020;
            case "errLauSingularMatrix": return 7000;
            case "errLauNotPositiveDefinite": return 7001;
            case "errLauInvalidLowerTriangularMatrix": return 7002;
            case "errLauUnknown": return 7005;
            case "errLauArgM": return 7010;
            case "errLauArgN": return 7011;
            case "errLauArgK": return 7012;
            case "errLauArgTransa": return 7015;
            case "errLauArgTransb": return 7016;
            case "errLauArgUplo": return 7017;
            case "errLauArgTrans": return 7018;
            case "errLauInvalidSparseSymmetricMatrix": return 7019;
            case "errCbfParse": return 7100;
            case "errCbfObjSense": return 7101;
            case "errCbfNoVariables": return 7102;
            case "errCbfTooManyConstraints": return 7103;
            case "errCbfTooManyVariables": return 7104;
            case "errCbfNoVersionSpecified": return 7105;
            case "errCbfSyntax": return 7106;
            case "errCbfDuplicateObj": return 7107;
            case "errCbfDuplicateCon": return 7108;
            case "errCbfDuplicateVar": return 7110;
            case "errCbfDuplicateInt": return 7111;
            case "errCbfInvalidVarType": return 7112;
            case "errCbfInvalidConType": return 7113;
            case "errCbfInvalidDomainDimension": return 7114;
            case "errCbfDuplicateObjacoord": return 7115;
            case "errCbfDuplicateBcoord": return 7116;
            case "errCbfDuplicateAcoord": return 7117;
            case "errCbfTooFewVariables": return 7118;
            case "errCbfTooFewConstraints": return 7119;
            case "errCbfTooFewInts": return 7120;
            case "errCbfTooManyInts": return 7121;
            case "errCbfInvalidIntIndex": return 7122;
            case "errCbfUnsupported": return 7123;
            case "errCbfDuplicatePsdvar": return 7124;
            case "errCbfInvalidPsdvarDimension": return 7125;
            case "errCbfTooFewPsdvar": return 7126;
            case "errCbfInvalidExpDimension": return 7127;
            case "errCbfDuplicatePowCones": return 7130;
            case "errCbfDuplicatePowStarCones": return 7131;
            case "errCbfInvalidPower": return 7132;
            case "errCbfPowerConeIsTooLong": return 7133;
            case "errCbfInvalidPowerConeIndex": return 7134;
            case "errCbfInvalidPowerStarConeIndex": return 7135;
            case "errCbfUnhandledPowerConeType": return 7136;
            case "errCbfUnhandledPowerStarConeType": return 7137;
            case "errCbfPowerConeMismatch": return 7138;
            case "errCbfPowerStarConeMismatch": return 7139;
            case "errCbfInvalidNumberOfCones": return 7140;
            case "errCbfInvalidDimensionOfCones": return 7141;
            case "errCbfInvalidNumObjacoord": return 7150;
            case "errCbfInvalidNumObjfcoord": return 7151;
            case "errCbfInvalidNumAcoord": return 7152;
            case "errCbfInvalidNumBcoord": return 7153;
            case "errCbfInvalidNumFcoord": return 7155;
            case "errCbfInvalidNumHcoord": return 7156;
            case "errCbfInvalidNumDcoord": return 7157;
            case "errCbfExpectedAKeyword": return 7158;
            case "errCbfInvalidNumPsdcon": return 7200;
            case "errCbfDuplicatePsdcon": return 7201;
            case "errCbfInvalidDimensionOfPsdcon": return 7202;
            case "errCbfInvalidPsdconIndex": return 7203;
            case "errCbfInvalidPsdconVariableIndex": return 7204;
            case "errCbfInvalidPsdconBlockIndex": return 7205;
            case "errCbfUnsupportedChange": return 7210;
            case "errMioInvalidRootOptimizer": return 7700;
            case "errMioInvalidNodeOptimizer": return 7701;
            case "errMpsWriteCplexInvalidConeType": return 7750;
            case "errToconicConstrQNotPsd": return 7800;
            case "errToconicConstraintFx": return 7801;
            case "errToconicConstraintRa": return 7802;
            case "errToconicConstrNotConic": return 7803;
            case "errToconicObjectiveNotPsd": return 7804;
            case "errServerConnect": return 8000;
            case "errServerProtocol": return 8001;
            case "errServerStatus": return 8002;
            case "errServerToken": return 8003;
            case "errServerAddress": return 8004;
            case "errServerCertificate": return 8005;
            case "errServerTlsClient": return 8006;
            case "errServerAccessToken": return 8007;
            case "errServerProblemSize": return 8008;
            // The error values jump from the 8000 band straight to 20050. Entries from here down
            // to "errNoDoty" (22010) still belong to the "err" group, so any range test for errors
            // has to reach at least 22010, not stop below 10000.
            case "errDuplicateIndexInASparseMatrix": return 20050;
            case "errDuplicateIndexInAfeidxList": return 20060;
            case "errDuplicateFij": return 20100;
            case "errInvalidFij": return 20101;
            case "errHugeFij": return 20102;
            case "errInvalidG": return 20103;
            case "errInvalidB": return 20150;
            case "errDomainInvalidIndex": return 20400;
            case "errDomainDimension": return 20401;
            case "errDomainDimensionPsd": return 20402;
            case "errNotPowerDomain": return 20403;
            case "errDomainPowerInvalidAlpha": return 20404;
            case "errDomainPowerNegativeAlpha": return 20405;
            case "errDomainPowerNleft": return 20406;
            case "errAfeInvalidIndex": return 20500;
            case "errAccInvalidIndex": return 20600;
            case "errAccInvalidEntryIndex": return 20601;
            case "errAccAfeDomainMismatch": return 20602;
            case "errDjcInvalidIndex": return 20700;
            case "errDjcUnsupportedDomainType": return 20701;
            case "errDjcAfeDomainMismatch": return 20702;
            case "errDjcInvalidTermSize": return 20703;
            case "errDjcDomainTermsizeMismatch": return 20704;
            case "errDjcTotalNumTermsMismatch": return 20705;
            // 22000 and 22010 are the highest "err" values in the table, and they stay well below
            // the 100000 start of the termination group.
            case "errUndefSolution": return 22000;
            case "errNoDoty": return 22010;
            // Names starting with "trm" map to 100000 and above, up to 100031 here. That puts them
            // far above every "err" value, so a single threshold at 100000 separates termination
            // codes from errors in this table.
            case "trmMaxIterations": return 100000;
            case "trmMaxTime": return 100001;
            case "trmObjectiveRange": return 100002;
            case "trmMioNumRelaxs": return 100008;
            case "trmMioNumBranches": return 100009;
            case "trmNumMaxNumIntSolutions": return 100015;
            // 100006 and 100007 are listed after 100015, so the "trm" entries are not in ascending
            // order. The values, not the line positions, are what callers receive.
            case "trmStall": return 100006;
            case "trmUserCallback": return 100007;
            case "trmMaxNumSetbacks": return 100020;
            case "trmNumericalProblem": return 100025;
            // 100027 follows 100025 with 100026 unused. As with the other groups, neighbouring
            // names do not imply consecutive numbers.
            case "trmLostRace": return 100027;
            case "trmInternal": return 100030;
            // This is the last case, but not the largest value in the switch. Any name not matched
            // by the cases above, including the empty string, leaves the switch and gets the -1
            // fallback.
            case "trmInternalStop": return 100031;
        }
        // unknown response code name
        return -1;
    }
}
