package nortavel.fest.panpan;

public final class R {
    public static final class styleable {
        // <declare-styleable name="GroupLayout">
        public static final int GroupLayout_dividerPadding = 0;
        public static final int GroupLayout_dividerHeight  = 1;
        public static final int GroupLayout_dividerColor   = 2;
        public static final int GroupLayout_itemSelector   = 3;

        // <declare-styleable name="LoadingTextView">
        public static final int LoadingTextView_android_text = 0;
        public static final int LoadingTextView_textStyle    = 1;
        public static final int LoadingTextView_gravity      = 2;
        public static final int LoadingTextView_textSize     = 3;
        public static final int LoadingTextView_textColor    = 4;
        public static final int LoadingTextView_textPadding  = 5;

        // <declare-styleable name="PullToRefresh">
        public static final int PullToRefresh_ptrRefreshableViewBackground          = 0;
        public static final int PullToRefresh_ptrOverScroll                         = 1;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled    = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled              = 3;

        // <declare-styleable name="SmoothButton">
        public static final int SmoothButton_transitionDrawable        = 0;
        public static final int SmoothButton_transitionDrawableLength  = 1;
        public static final int SmoothButton_transitionTextColorUp     = 2;
        public static final int SmoothButton_transitionTextColorDown   = 3;

        // <declare-styleable name="TitleBar">
        public static final int TitleBar_textColor  = 0;
        public static final int TitleBar_background = 1;
        public static final int TitleBar_backButton = 2;

        public static final int[] GroupLayout = {
                0x7f010000, 0x7f010001,
                0x7f010002, 0x7f010003
        };

        public static final int[] LoadingTextView = {
                0x0101014f, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008
        };

        public static final int[] PullToRefresh = {
                0x7f010009, 0x7f01000a,
                0x7f01000b, 0x7f01000c
        };

        public static final int[] SmoothButton = {
                0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010
        };

        public static final int[] TitleBar = {
                0x7f010007, 0x7f010011, 0x7f010012
        };
    }

    public static final class xml {
        public static final int file_paths = 0x7f050000;
    }

    public static final class style {
        public static final int AnimationPreview                    = 0x7f090001;
        public static final int AppBaseTheme                        = 0x7f090000;
        public static final int AppTheme                            = 0x7f090002;
        public static final int CommonGroupLayout                   = 0x7f090003;
        public static final int Dialog                              = 0x7f090004;
        public static final int LoadingTextView                     = 0x7f090005;
        public static final int LoadingTextView_Percent             = 0x7f090006;
        public static final int MycheckboxStyle                     = 0x7f090007;
        public static final int Theme_dialog                        = 0x7f090008;
        public static final int TitleBar_Dark                       = 0x7f090009;
        public static final int Transparent                         = 0x7f09000a;
        public static final int about_content_style                 = 0x7f09000b;
        public static final int about_title_style                   = 0x7f09000c;
        public static final int auto_wifi_status_style_normal       = 0x7f09000d;
        public static final int bg_style                            = 0x7f09000e;
        public static final int device_text                         = 0x7f09000f;
        public static final int devicebutton                        = 0x7f090010;
        public static final int down_radius1_black_style            = 0x7f090011;
        public static final int editText                            = 0x7f090012;
        public static final int ekongbutton                         = 0x7f090013;
        public static final int landbutton                          = 0x7f090014;
        public static final int loading_dialog                      = 0x7f090015;
        public static final int main_tab_bottom                     = 0x7f090016;
        public static final int popwindowUpAnim                     = 0x7f090017;
        public static final int redifineloc_pop_anim_style          = 0x7f090018;
    }

    public static final class string {
        public static final int APPVersion                                       = 0x7f080000;
        public static final int AboutUs                                          = 0x7f080001;
        public static final int Acousticconfiguration                            = 0x7f080002;
        public static final int Acquisitionfailure                               = 0x7f080003;
        public static final int Add                                              = 0x7f080004;
        public static final int AddFingerprintLock                               = 0x7f080005;
        public static final int AddMoreDevices                                   = 0x7f080006;
        public static final int AddSituationModes                                = 0x7f080007;
        public static final int AddSituationNotifications                        = 0x7f080008;
        public static final int AddTransponder                                   = 0x7f080009;
        public static final int Addatransponder                                  = 0x7f08000a;
        public static final int Addcamera                                        = 0x7f08000b;
        public static final int Addsocket                                        = 0x7f08000c;
        public static final int Addsubaccount                                    = 0x7f08000d;
        public static final int AirConditioner                                   = 0x7f08000e;
        public static final int AlarmSetting                                     = 0x7f08000f;
        public static final int Anunknownerror                                   = 0x7f080010;
        public static final int Back                                             = 0x7f080011;
        public static final int Barcodescanningtype                              = 0x7f080012;
        public static final int Beingrecognized                                  = 0x7f080013;
        public static final int BidirectionalCurtains                            = 0x7f080014;
        public static final int BidirectionalLamps                               = 0x7f080015;
        public static final int Bidirectionalsocket                              = 0x7f080016;
        public static final int Bind                                             = 0x7f080017;
        public static final int Bindingsuccess                                   = 0x7f080018;
        public static final int ButtonOK                                         = 0x7f080019;
        public static final int Buttondown                                       = 0x7f08001a;
        public static final int Buttonleft                                       = 0x7f08001b;
        public static final int Buttonright                                      = 0x7f08001c;
        public static final int Buttonup                                         = 0x7f08001d;
        public static final int Camera                                           = 0x7f08001e;
        public static final int CameraConnection                                 = 0x7f08001f;
        public static final int CameraDisconnection                              = 0x7f080020;
        public static final int Cameraconnectionerror                            = 0x7f080021;
        public static final int Cameraconnectiontimeout                          = 0x7f080022;
        public static final int Camerahasbeenadded                               = 0x7f080023;
        public static final int Cameraisnotonline                                = 0x7f080024;
        public static final int Cancel                                           = 0x7f080025;
        public static final int CanceltheProtectionornot                         = 0x7f080026;
        public static final int CanceltheProtectionsuccess                       = 0x7f080027;
        public static final int Cancelthescan                                    = 0x7f080028;
        public static final int Cannotdeletethetransponder                       = 0x7f080029;
        public static final int Capture                                          = 0x7f08002a;
        public static final int ChangeGesturePassword                            = 0x7f08002b;
        public static final int ChangePassword                                   = 0x7f08002c;
        public static final int ChangetheHost                                    = 0x7f08002d;
        public static final int ChangetheHostName                                = 0x7f08002e;
        public static final int ChangetheHostPassword                            = 0x7f08002f;
        public static final int Channel                                          = 0x7f080030;
        public static final int Checktothelatestversion                          = 0x7f080031;
        public static final int Childaccountalreadyexists                        = 0x7f080032;
        public static final int Childaccountwiththemainaccountconflict           = 0x7f080033;
        public static final int Chinese                                          = 0x7f080034;
        public static final int ChoosefromPhone                                  = 0x7f080035;
        public static final int Chooseyouroperating                              = 0x7f080036;
        public static final int Cinema                                           = 0x7f080037;
        public static final int Clear                                            = 0x7f080038;
        public static final int ClearLocalCache                                  = 0x7f080039;
        public static final int Clickrecording                                   = 0x7f08003a;
        public static final int Close                                            = 0x7f08003b;
        public static final int Closed                                           = 0x7f08003c;
        public static final int CloudSocket                                      = 0x7f08003d;
        public static final int Commonsocket                                     = 0x7f08003e;
        public static final int ConfigurationModeisOn                            = 0x7f08003f;
        public static final int ConfigurationModes                               = 0x7f080040;
        public static final int Confirmexit                                      = 0x7f080041;
        public static final int ConfirmtheNewPassword                            = 0x7f080042;
        public static final int Confirmtodelete                                  = 0x7f080043;
        public static final int Connectedthepower                                = 0x7f080044;
        public static final int Connectionfailed                                 = 0x7f080045;
        public static final int ControlModules                                   = 0x7f080046;
        public static final int Curtains                                         = 0x7f080047;
        public static final int Delay                                            = 0x7f080048;
        public static final int Delete                                           = 0x7f080049;
        public static final int DeleteRoom                                       = 0x7f08004a;
        public static final int Deletefailed                                     = 0x7f08004b;
        public static final int Deletefailedpleasefirstremoveallequipmentinthisroom = 0x7f08004c;
        public static final int Deletesuccessful                                 = 0x7f08004d;
        public static final int Deletethetransponder                             = 0x7f08004e;
        public static final int Details                                          = 0x7f08004f;
        public static final int Details1                                         = 0x7f080050;
        public static final int Detectionofnewsystemfirmwarewhetherornottoupdate = 0x7f080051;
        public static final int DimmableLights                                   = 0x7f080052;
        public static final int Doingpleasewait                                  = 0x7f080053;
        public static final int Doyouwanttoaddacamera                            = 0x7f080054;
        public static final int DoyouwanttocleartheIRcodeforthiskey             = 0x7f080055;
        public static final int Doyouwanttocleartheinfraredcodeforthedevice      = 0x7f080056;
        public static final int Doyouwanttoclearthelocalcache                    = 0x7f080057;
        public static final int Doyouwanttoclosethecamera                        = 0x7f080058;
        public static final int Doyouwanttodeletethedevice                       = 0x7f080059;
        public static final int Doyouwanttodeletethetransponder                  = 0x7f08005a;
        public static final int Doyouwanttodeletetheuser                         = 0x7f08005b;
        public static final int Doyouwanttodeletethisusers                       = 0x7f08005c;
        public static final int Doyouwanttologinagain                            = 0x7f08005d;
        public static final int Doyouwanttoopenconfigurationmode                 = 0x7f08005e;
        public static final int Eatting                                          = 0x7f08005f;
        public static final int EditRoom                                         = 0x7f080060;
        public static final int Emptythetransponder                              = 0x7f080061;
        public static final int English                                          = 0x7f080062;
        public static final int EntertheWIFIname                                 = 0x7f080063;
        public static final int ExecutetheSituationornot                         = 0x7f080064;
        public static final int Exit                                             = 0x7f080065;
        public static final int FSKsenser                                        = 0x7f080066;
        public static final int Feedback                                         = 0x7f080067;
        public static final int FingerprintLock                                  = 0x7f080068;
        public static final int Finish                                           = 0x7f080069;
        public static final int FirmwareUpdate                                   = 0x7f08006a;
        public static final int Foundthesticker                                  = 0x7f08006b;
        public static final int Friday                                           = 0x7f08006c;
        public static final int GasSensor                                        = 0x7f08006d;
        public static final int Getmorevideofiles                                = 0x7f08006e;
        public static final int Gettingversioninformation                        = 0x7f08006f;
        public static final int Getup                                            = 0x7f080070;
        public static final int HardwareVersion                                  = 0x7f080071;
        public static final int Help                                             = 0x7f080072;
        public static final int High                                             = 0x7f080073;
        public static final int History                                          = 0x7f080074;
        public static final int Home                                             = 0x7f080075;
        public static final int HostType                                         = 0x7f080076;
        public static final int HostisOffline                                    = 0x7f080077;
        public static final int Humidity                                         = 0x7f080078;
        public static final int HumidityNow                                      = 0x7f080079;
        public static final int Icon                                             = 0x7f08007a;
        public static final int Ifyouwanttoexittheprogram                        = 0x7f08007b;
        public static final int Incompleteinformationunabletoupdating            = 0x7f08007c;
        public static final int InfraredofHumanBody                              = 0x7f08007d;
        public static final int Initializationfailed                             = 0x7f08007e;
        public static final int Initialpassworderror                             = 0x7f08007f;
        public static final int Isscanningwifihotspotspleasewait                 = 0x7f080080;
        public static final int Istheconfigurationpleaselater                    = 0x7f080081;
        public static final int Keyregistration                                  = 0x7f080082;
        public static final int Leave                                            = 0x7f080083;
        public static final int ListofcurrentlyavailableWIFI                     = 0x7f080084;
        public static final int Loading                                          = 0x7f080085;
        public static final int Loadingdatapleasewait                            = 0x7f080086;
        public static final int LogIn                                            = 0x7f080087;
        public static final int Logging                                          = 0x7f080088;
        public static final int Low                                              = 0x7f080089;
        public static final int Max                                              = 0x7f08008a;
        public static final int Menu                                             = 0x7f08008b;
        public static final int Miao                                             = 0x7f08008c;
        public static final int Middle                                           = 0x7f08008d;
        public static final int Min                                              = 0x7f08008e;
        public static final int Mobile                                           = 0x7f08008f;
        public static final int Modes                                            = 0x7f0804c2;
        public static final int ModifyTheTimer                                   = 0x7f080090;
        public static final int Modifybinding                                    = 0x7f080091;
        public static final int Modifytheconfiguration                           = 0x7f080092;
        public static final int Monday                                           = 0x7f080093;
        public static final int Monitor                                          = 0x7f080094;
        public static final int More                                             = 0x7f080095;
        public static final int MoreOptions                                      = 0x7f080096;
        public static final int Multimedia                                       = 0x7f080097;
        public static final int Music                                            = 0x7f080098;
        public static final int Mute                                             = 0x7f080099;
        public static final int Name                                             = 0x7f08009a;
        public static final int NameofSituation                                  = 0x7f08009b;
        public static final int NetworkDisconnected                              = 0x7f08009c;
        public static final int NetworkSetting                                   = 0x7f08009d;
        public static final int Networkdisconnection                             = 0x7f08009e;
        public static final int NewPasswordisInconsistent                        = 0x7f08009f;
        public static final int Newhostnameistoolong                             = 0x7f0800a0;
        public static final int Newhostnameistooshort                            = 0x7f0800a1;
        public static final int Night                                            = 0x7f0800a2;
        public static final int Noneedtoupgrade                                  = 0x7f0800a3;
        public static final int OK                                               = 0x7f0800a4;
        public static final int OOKsenser                                        = 0x7f0800a5;
        public static final int On                                               = 0x7f0800a6;
        public static final int Onewaydaylightlamp                               = 0x7f0800a7;
        public static final int Onoff                                            = 0x7f0800a8;
        public static final int Open                                             = 0x7f0800a9;
        public static final int Openvoiceassistant                               = 0x7f0800aa;
        public static final int OtherUsers                                       = 0x7f0800ab;
        public static final int Party                                            = 0x7f0800ac;
        public static final int PasswordischangedWhetherornottologin             = 0x7f0800ad;
        public static final int Passwordsettings                                 = 0x7f0800ae;
        public static final int PleaseActivatetheSensor                          = 0x7f0800af;
        public static final int PleaseActivatetheTransponder                     = 0x7f0800b0;
        public static final int PleaseBindSituationFirstly                       = 0x7f0800b1;
        public static final int PleaseChoosetheAirConditioner                    = 0x7f0800b2;
        public static final int PleaseChoosetheCamera                            = 0x7f0800b3;
        public static final int PleaseChoosetheCurtains                          = 0x7f0800b4;
        public static final int PleaseChoosetheDevice                            = 0x7f0800b5;
        public static final int PleaseChoosetheOperation                         = 0x7f0800b6;
        public static final int PleaseChoosetheSensor                            = 0x7f0800b7;
        public static final int PleaseChoosetheTV                                = 0x7f0800b8;
        public static final int PleaseCompleteData                               = 0x7f0800b9;
        public static final int PleaseEnterContentofSituation                    = 0x7f0800ba;
        public static final int PleaseEnterInitialPassword                       = 0x7f0800bb;
        public static final int PleaseEnterInitialUsername                       = 0x7f0800bc;
        public static final int PleaseEnterNameofSituation                       = 0x7f0800bd;
        public static final int PleaseEnterNewPassword                           = 0x7f0800be;
        public static final int PleaseEnterNewUsername                           = 0x7f0800bf;
        public static final int PleaseEnterYourPhoneNumberEMail                  = 0x7f0800c0;
        public static final int PleaseEnterYourQuestion                          = 0x7f0800c1;
        public static final int PleaseEntertheName                               = 0x7f0800c2;
        public static final int PleaseEntertheNameofDevice                       = 0x7f0800c3;
        public static final int PleaseEntertheNameofSensor                       = 0x7f0800c4;
        public static final int PleaseEntertheUsername                           = 0x7f0800c5;
        public static final int PleaseOpenConfigurationMode                      = 0x7f0800c6;
        public static final int PleaseSelectControlModules                       = 0x7f0800c7;
        public static final int PleaseSelectRelayModules                         = 0x7f0800c8;
        public static final int PleaseWait                                       = 0x7f0800c9;
        public static final int Pleaseaddtheinfraredtransponder                  = 0x7f0800ca;
        public static final int Pleasebindthedevicefirst                         = 0x7f0800cb;
        public static final int Pleasecarefullysettherelay                       = 0x7f0800cc;
        public static final int Pleasechoosearoom                                = 0x7f0800cd;
        public static final int Pleasechoosecameratype                           = 0x7f0800ce;
        public static final int Pleasecompleteinformation                        = 0x7f0800cf;
        public static final int Pleaseconfirmagain                               = 0x7f0800d0;
        public static final int Pleaseenterachildaccountname                     = 0x7f0800d1;
        public static final int Pleaseenterachildaccountpassword                 = 0x7f0800d2;
        public static final int Pleaseenteraroomname                             = 0x7f0800d3;
        public static final int PleaseentertheHostPassword                       = 0x7f0800d4;
        public static final int PleaseentertheIDofthetransponder                 = 0x7f0800d5;
        public static final int PleaseentertheUID                                = 0x7f0800d6;
        public static final int Pleaseenterthecorrectformat                      = 0x7f0800d7;
        public static final int Pleaseenterthedelaytimesecond                    = 0x7f0800d8;
        public static final int Pleaseenterthedeviceid                           = 0x7f0800d9;
        public static final int PleaseenterthenameofMultimedia                   = 0x7f0800da;
        public static final int PleaseenterthenameoftheTV                        = 0x7f0800db;
        public static final int Pleaseenterthenameoftheairconditioner            = 0x7f0800dc;
        public static final int Pleaseenterthenameofthecamera                    = 0x7f0800dd;
        public static final int Pleaseenterthenameofthefirstway                  = 0x7f0800de;
        public static final int Pleaseenterthenameofthesecondway                 = 0x7f0800df;
        public static final int Pleaseenterthenameofthesocket                    = 0x7f0800e0;
        public static final int Pleaseenterthenameofthethirdway                  = 0x7f0800e1;
        public static final int Pleaseenterthenameofthetransponder               = 0x7f0800e2;
        public static final int Pleaseentertheoriginalpassword                   = 0x7f0800e3;
        public static final int Pleaseenterthepassword                           = 0x7f0800e4;
        public static final int Pleaseenterthetimerinformation                   = 0x7f0800e5;
        public static final int Pleaseenteryourquestion                          = 0x7f0800e6;
        public static final int Pleaseimprovetheinformation                      = 0x7f0800e7;
        public static final int Pleaseopenthesocketinthestate                    = 0x7f0800e8;
        public static final int Pleaseopenthestateinthepanel                     = 0x7f0800e9;
        public static final int Pleaseselectaction                               = 0x7f0800ea;
        public static final int Pleaseselectauser                                = 0x7f0800eb;
        public static final int Pleaseselectausername                            = 0x7f0800ec;
        public static final int Pleaseselecthost                                 = 0x7f0800ed;
        public static final int Pleaseselectlanguage                             = 0x7f0800ee;
        public static final int Pleaseselectsceneaction                          = 0x7f0800ef;
        public static final int PleaseselecttheSituation                         = 0x7f0800f0;
        public static final int Pleaseselecttheactionyouwanttoperform            = 0x7f0800f1;
        public static final int Pleaseselectthedevicetype                        = 0x7f0800f2;
        public static final int Pleaseselectthetime                              = 0x7f0800f3;
        public static final int Pleaseselectthetransponder                       = 0x7f0800f4;
        public static final int Pleasesetthegesturepassword                      = 0x7f0800f5;
        public static final int Pleasestarttalking                               = 0x7f0800f6;
        public static final int Powerisoff                                       = 0x7f0800f7;
        public static final int Powerison                                        = 0x7f0800f8;
        public static final int PoweroncamerawaitinguntilcamerasoundWiFiconfigurationiswaiting = 0x7f0800f9;
        public static final int Pressagaintoexittheprogram                       = 0x7f0800fa;
        public static final int Processing                                       = 0x7f0800fb;
        public static final int RF1                                              = 0x7f0800fc;
        public static final int RTTemperatureHumidity                            = 0x7f0800fd;
        public static final int ReName                                           = 0x7f0800fe;
        public static final int Read                                             = 0x7f0800ff;
        public static final int RealTimeMonitoring                               = 0x7f080100;
        public static final int Reception                                        = 0x7f080101;
        public static final int Recyclingprogramissystemneedtologinagain         = 0x7f080102;
        public static final int Registeredbidirectionallamp                      = 0x7f080103;
        public static final int RegularLights                                    = 0x7f080104;
        public static final int RelayModules                                     = 0x7f080105;
        public static final int RelaySettings                                    = 0x7f080106;
        public static final int Reminder                                         = 0x7f080107;
        public static final int Requesttimeout                                   = 0x7f080108;
        public static final int Rescan                                           = 0x7f080109;
        public static final int Romantic                                         = 0x7f08010a;
        public static final int Room                                             = 0x7f08010b;
        public static final int SDcardformat                                     = 0x7f08010c;
        public static final int SDcardset                                        = 0x7f08010d;
        public static final int SDcardstatus                                     = 0x7f08010e;
        public static final int SDcardsurpluscapacity                            = 0x7f08010f;
        public static final int SDcardtotalcapacity                              = 0x7f080110;
        public static final int Saturday                                         = 0x7f080111;
        public static final int Scan                                             = 0x7f080112;
        public static final int ScanFinished                                     = 0x7f080113;
        public static final int Scanfailedpleasescanagain                        = 0x7f080114;
        public static final int Scene                                            = 0x7f080115;
        public static final int SceneContent                                     = 0x7f080116;
        public static final int SceneIcon                                        = 0x7f080117;
        public static final int SceneOpen                                        = 0x7f080118;
        public static final int SearchWIFI                                       = 0x7f080119;
        public static final int Security                                         = 0x7f08011a;
        public static final int Securityequipment                                = 0x7f08011b;
        public static final int Select                                           = 0x7f08011c;
        public static final int Selectlanguage                                   = 0x7f08011d;
        public static final int Send                                             = 0x7f08011e;
        public static final int Sendsuccessthankyouforyoursupportforthisproduct  = 0x7f08011f;
        public static final int Sendwind                                         = 0x7f080120;
        public static final int SetCamera                                        = 0x7f080121;
        public static final int Setdelay                                         = 0x7f080122;
        public static final int Setfailedpleasereset                             = 0x7f080123;
        public static final int Setfailedtimevalueseconds                        = 0x7f080124;
        public static final int Settings                                         = 0x7f080125;
        public static final int SetuptheProtectionissuccessful                   = 0x7f080126;
        public static final int SetuptheProtectionornot                          = 0x7f080127;
        public static final int ShowPassword                                     = 0x7f080128;
        public static final int SituationChosed                                  = 0x7f080129;
        public static final int SituationModes                                   = 0x7f08012a;
        public static final int SituationNotifications                           = 0x7f08012b;
        public static final int Sleeping                                         = 0x7f08012c;
        public static final int SmokeSensor                                      = 0x7f08012d;
        public static final int Socket                                           = 0x7f08012e;
        public static final int SoftwareVersion                                  = 0x7f08012f;
        public static final int Soundacquisitionfailure                          = 0x7f080130;
        public static final int Soundinformation                                 = 0x7f080131;
        public static final int Soundlearning                                    = 0x7f080132;
        public static final int StartConfiguration                               = 0x7f080133;
        public static final int Startingthecamera                                = 0x7f080134;
        public static final int Starttalking                                     = 0x7f080135;
        public static final int Stop                                             = 0x7f080136;
        public static final int Study                                            = 0x7f080137;
        public static final int StudyOff                                         = 0x7f080138;
        public static final int StudyOn                                          = 0x7f080139;
        public static final int Sunday                                           = 0x7f08013a;
        public static final int Sweepwind                                        = 0x7f08013b;
        public static final int Switch                                           = 0x7f08013c;
        public static final int SystemSettings                                   = 0x7f08013d;
        public static final int Systemcorrespondinginfraredrepeater              = 0x7f08013e;
        public static final int TFvideo                                          = 0x7f08013f;
        public static final int TOD                                              = 0x7f080140;
        public static final int TV                                               = 0x7f080141;
        public static final int Talkover                                         = 0x7f080142;
        public static final int Temperature                                      = 0x7f080143;
        public static final int TemperatureNow                                   = 0x7f080144;
        public static final int Temperatureandhumidityacquisitionfailure         = 0x7f080145;
        public static final int TheOperationisnotSupportedbythisVersion          = 0x7f080146;
        public static final int TheTranspondehasbeenadded                        = 0x7f080147;
        public static final int Thebackground                                    = 0x7f080148;
        public static final int Thehostdoesnotsupporttherefreshfunction          = 0x7f080149;
        public static final int Thehostnamechangedsuccessfully                   = 0x7f08014a;
        public static final int Thehostnamechangefailed                          = 0x7f08014b;
        public static final int Theloadingiscompleted                            = 0x7f08014c;
        public static final int Thenewfirmware                                   = 0x7f08014d;
        public static final int Theoperationfailure                              = 0x7f08014e;
        public static final int Theoperationsuccessful                           = 0x7f08014f;
        public static final int Thesceneofthebinding                             = 0x7f080150;
        public static final int Thetypeofthisfunctionisnotsupported              = 0x7f080151;

        public static final int Theuserinformation = 0x7f080152;
        public static final int Thisdeviceisntoursystem = 0x7f080153;
        public static final int Thisequipmenthasbeenbinding = 0x7f080154;
        public static final int Threewaydaylightlamp = 0x7f080155;
        public static final int Thursday = 0x7f080156;
        public static final int Timer = 0x7f080157;
        public static final int Transponder = 0x7f080158;
        public static final int Tuesday = 0x7f080159;
        public static final int Twowaydaylightlamp = 0x7f08015a;
        public static final int Uidformaterror = 0x7f08015b;
        public static final int Unabletogetdatapleasetryagainlater = 0x7f08015c;
        public static final int Unabletooperatethehost = 0x7f08015d;
        public static final int Unabletoverifyyouridentityinformationpleaseloginagain = 0x7f08015e;
        public static final int Update = 0x7f08015f;
        public static final int Updatenow = 0x7f080160;
        public static final int Updatingthesystemfirmwareandthecamerawillrestartlater = 0x7f080161;
        public static final int UploadPhotostoHomepage = 0x7f080162;
        public static final int Usernameinputerror = 0x7f080163;
        public static final int VoRepetitionofvoicecommandslume = 0x7f080164;
        public static final int Voiceassistant = 0x7f080165;
        public static final int Volume = 0x7f080166;
        public static final int WIFIName = 0x7f080167;
        public static final int WIFIPassword = 0x7f080168;
        public static final int WIFIconfiguration = 0x7f080169;
        public static final int WarnTip = 0x7f08016a;
        public static final int Warning = 0x7f08016b;
        public static final int Wednesday = 0x7f08016c;
        public static final int Whetherornottoperform = 0x7f08016d;
        public static final int Whetherthecamerahasthesamestickerasscreenshow = 0x7f08016e;
        public static final int Whetheryouwanttoclearthedata = 0x7f08016f;
        public static final int Whycannotseethevoicefloatingwindow = 0x7f080170;
        public static final int WirelessMagneticDoor = 0x7f080171;
        public static final int Wirelesssettings = 0x7f080172;
        public static final int Working = 0x7f080173;
        public static final int WrongFormatofPassword = 0x7f080174;
        public static final int WrongofPassword = 0x7f080175;
        public static final int Youareusingahardwareversiondoesnotsupportthisoperation = 0x7f080176;
        public static final int aaa = 0x7f080177;
        public static final int aaaa = 0x7f080178;
        public static final int about_alarm_sound_mode = 0x7f080179;
        public static final int action_settings = 0x7f08017a;
        public static final int add_camera = 0x7f08017b;
        public static final int add_camera_fail_network_exception = 0x7f08017c;
        public static final int add_camera_fail_server_exception = 0x7f08017d;
        public static final int add_camera_success_tip = 0x7f08017e;
        public static final int add_check_load = 0x7f08017f;
        public static final int add_check_phone = 0x7f080180;
        public static final int add_device = 0x7f080181;
        public static final int add_device_discover = 0x7f080182;
        public static final int add_device_fail = 0x7f080183;
        public static final int add_device_fail_network_exception = 0x7f080184;
        public static final int add_device_failed_not_online = 0x7f080185;
        public static final int add_device_input = 0x7f080186;
        public static final int add_device_scan = 0x7f080187;
        public static final int add_device_success = 0x7f080188;
        public static final int add_search_no = 0x7f080189;
        public static final int add_search_result = 0x7f08018a;
        public static final int add_twodimensioncode = 0x7f08018b;
        public static final int added_by_me = 0x7f08018c;
        public static final int added_by_other = 0x7f08018d;
        public static final int added_camera_psw_fail_title_txt = 0x7f08018e;
        public static final int added_camera_success_txt = 0x7f08018f;
        public static final int added_camera_txt = 0x7f080190;
        public static final int added_camera_verycode_fail_title_txt = 0x7f080191;
        public static final int again = 0x7f080192;
        public static final int alarm_message_check_fail = 0x7f080193;
        public static final int alarm_message_check_fail_network_exception = 0x7f080194;
        public static final int alarm_message_del_fail_network_exception = 0x7f080195;
        public static final int alarm_message_del_fail_txt = 0x7f080196;
        public static final int alarm_message_del_success_txt = 0x7f080197;
        public static final int alarm_setted_close_success = 0x7f080198;
        public static final int alarm_setted_success = 0x7f080199;
        public static final int alarm_sound_mode = 0x7f08019a;
        public static final int alarm_type_baby_cry = 0x7f08019b;
        public static final int alarm_type_door = 0x7f08019c;
        public static final int alarm_type_gas = 0x7f08019d;
        public static final int alarm_type_infrared = 0x7f08019e;
        public static final int alarm_type_motion_detection = 0x7f08019f;
        public static final int alarm_type_person_alarm = 0x7f0801a0;
        public static final int alarm_type_remotecontrol = 0x7f0801a1;
        public static final int alarm_type_smoke = 0x7f0801a2;
        public static final int alarm_type_unknown = 0x7f0801a3;
        public static final int alarm_type_urgent_button = 0x7f0801a4;
        public static final int alarm_type_water = 0x7f0801a5;
        public static final int alerm_detector_layout = 0x7f0801a6;
        public static final int alerm_detector_sensitivity = 0x7f0801a7;
        public static final int alerm_getparams = 0x7f0801a8;
        public static final int alerm_getparams_failed = 0x7f0801a9;
        public static final int alerm_gpio_alarm = 0x7f0801aa;
        public static final int alerm_io_layout = 0x7f0801ab;
        public static final int alerm_io_move = 0x7f0801ac;
        public static final int alerm_ioin_levelhight = 0x7f0801ad;
        public static final int alerm_ioin_levellow = 0x7f0801ae;
        public static final int alerm_ioout_level = 0x7f0801af;
        public static final int alerm_log = 0x7f0801b0;
        public static final int alerm_mail_inform = 0x7f0801b1;
        public static final int alerm_motion_alarm = 0x7f0801b2;
        public static final int alerm_no_log = 0x7f0801b3;
        public static final int alerm_preset_no = 0x7f0801b4;
        public static final int alerm_presetsit = 0x7f0801b5;
        public static final int alerm_record = 0x7f0801b6;
        public static final int alerm_sensitivity_desc = 0x7f0801b7;
        public static final int alerm_set_failed = 0x7f0801b8;
        public static final int alerm_set_sucess = 0x7f0801b9;
        public static final int alerm_setting = 0x7f0801ba;
        public static final int alerm_trigger_event = 0x7f0801bb;
        public static final int alerm_trigger_level = 0x7f0801bc;
        public static final int alerm_upload_picture = 0x7f0801bd;
        public static final int alerm_upload_picture_time_interval = 0x7f0801be;
        public static final int alerm_uploadinterval_toolong = 0x7f0801bf;
        public static final int alerm_uploadpic_prompt = 0x7f0801c0;
        public static final int already_reset = 0x7f0801c1;
        public static final int already_saved_to_volume = 0x7f0801c2;
        public static final int am = 0x7f0801c3;
        public static final int aotu_wifi_add_device_success = 0x7f0801c4;
        public static final int apoplexy = 0x7f0801c5;
        public static final int app_name = 0x7f0801c6;
        public static final int app_running = 0x7f0801c7;
        public static final int auto_play_time = 0x7f0801c8;
        public static final int auto_wifi_add_device_failed = 0x7f0801c9;
        public static final int auto_wifi_add_device_failed2 = 0x7f0801ca;
        public static final int auto_wifi_cer_config_title = 0x7f0801cb;
        public static final int auto_wifi_cer_config_title1 = 0x7f0801cc;
        public static final int auto_wifi_cer_config_title2 = 0x7f0801cd;
        public static final int auto_wifi_config_tip = 0x7f0801ce;
        public static final int auto_wifi_connecting_failed = 0x7f0801cf;
        public static final int auto_wifi_connecting_msg1 = 0x7f0801d0;
        public static final int auto_wifi_connecting_msg2 = 0x7f0801d1;
        public static final int auto_wifi_connecting_msg3 = 0x7f0801d2;
        public static final int auto_wifi_device_added_already = 0x7f0801d3;
        public static final int auto_wifi_device_added_by_others = 0x7f0801d4;
        public static final int auto_wifi_device_not_exist = 0x7f0801d5;
        public static final int auto_wifi_device_you_added_already = 0x7f0801d6;
        public static final int auto_wifi_dialog_btn_wifi = 0x7f0801d7;
        public static final int auto_wifi_dialog_connecting_msg = 0x7f0801d8;
        public static final int auto_wifi_dialog_title_wifi_required = 0x7f0801d9;
        public static final int auto_wifi_line_connect = 0x7f0801da;
        public static final int auto_wifi_line_connect_title = 0x7f0801db;
        public static final int auto_wifi_line_connected = 0x7f0801dc;
        public static final int auto_wifi_line_msg = 0x7f0801dd;
        public static final int auto_wifi_net = 0x7f0801de;
        public static final int auto_wifi_network_add_device = 0x7f0801df;
        public static final int auto_wifi_network_add_device1 = 0x7f0801e0;
        public static final int auto_wifi_network_add_device2 = 0x7f0801e1;
        public static final int auto_wifi_register_failed = 0x7f0801e2;
        public static final int auto_wifi_ssid = 0x7f0801e3;
        public static final int auto_wifi_step_one_title = 0x7f0801e4;
        public static final int auto_wifi_step_three_title = 0x7f0801e5;
        public static final int auto_wifi_step_two_title = 0x7f0801e6;
        public static final int auto_wifi_tip_binding_account = 0x7f0801e7;
        public static final int auto_wifi_tip_binding_account_ing = 0x7f0801e8;
        public static final int auto_wifi_tip_connecting_server = 0x7f0801e9;
        public static final int auto_wifi_tip_connecting_server_ing = 0x7f0801ea;
        public static final int auto_wifi_tip_connecting_server_ok = 0x7f0801eb;
        public static final int auto_wifi_tip_connecting_wifi = 0x7f0801ec;
        public static final int auto_wifi_tip_connecting_wifi_ing = 0x7f0801ed;
        public static final int auto_wifi_tip_connecting_wifi_ok = 0x7f0801ee;
        public static final int auto_wifi_title_add_device = 0x7f0801ef;
        public static final int auto_wifi_title_add_device2 = 0x7f0801f0;
        public static final int automatic = 0x7f0801f1;
        public static final int autowifi_heard_voice = 0x7f0801f2;
        public static final int autowifi_not_heard_voice = 0x7f0801f3;
        public static final int back = 0x7f0801f4;
        public static final int bind_baidu_account = 0x7f0801f5;
        public static final int bingding_wifi = 0x7f0801f6;
        public static final int bingding_wifi_sucess = 0x7f0801f7;
        public static final int btnbtn = 0x7f0801f8;
        public static final int calendar_setting_error = 0x7f0801f9;
        public static final int camera_addr = 0x7f0801fa;
        public static final int camera_detail_verifycode_error_title = 0x7f0801fb;
        public static final int camera_id = 0x7f0801fc;
        public static final int camera_lens_closed = 0x7f0801fd;
        public static final int camera_lens_closing = 0x7f0801fe;
        public static final int camera_lens_opening = 0x7f0801ff;
        public static final int camera_lens_too_busy = 0x7f080200;
        public static final int camera_name = 0x7f080201;
        public static final int camera_not_online = 0x7f080202;
        public static final int camera_password_error = 0x7f080203;
        public static final int camera_password_is_null = 0x7f080204;
        public static final int camera_port = 0x7f080205;
        public static final int camera_pwd = 0x7f080206;
        public static final int camera_type = 0x7f080207;
        public static final int camera_type_h264 = 0x7f080208;
        public static final int camera_type_mjpeg = 0x7f080209;
        public static final int camera_user = 0x7f08020a;
        public static final int cameradetail_close_success = 0x7f08020b;
        public static final int cameradetail_open_fail_not_online = 0x7f08020c;
        public static final int cameradetail_open_success = 0x7f08020d;
        public static final int cameras_txt = 0x7f08020e;
        public static final int cancel = 0x7f08020f;
        public static final int cancel_collect_fail = 0x7f080210;
        public static final int cancel_collect_success = 0x7f080211;
        public static final int capture = 0x7f080212;
        public static final int cc = 0x7f080213;
        public static final int certain = 0x7f080214;
        public static final int change_mm = 0x7f080215;
        public static final int change_ssmm = 0x7f080216;
        public static final int check_all_message = 0x7f080217;
        public static final int check_feature_code_fail = 0x7f080218;
        public static final int check_localpic = 0x7f080219;
        public static final int check_localvid = 0x7f08021a;
        public static final int check_loction = 0x7f08021b;
        public static final int choose_stream = 0x7f08021c;
        public static final int cities = 0x7f08021d;
        public static final int cityConfig = 0x7f08021e;
        public static final int close_camera_lens = 0x7f08021f;
        public static final int close_source_localization = 0x7f080220;
        public static final int cloud = 0x7f080221;
        public static final int cloud_free = 0x7f080222;
        public static final int collect_fail = 0x7f080223;
        public static final int collect_success = 0x7f080224;
        public static final int common_passwd_error = 0x7f080225;
        public static final int company_addr_is_empty = 0x7f080226;
        public static final int complete_txt = 0x7f080227;
        public static final int confirm = 0x7f080228;
        public static final int connect_device_to_router = 0x7f080229;
        public static final int connect_failed = 0x7f08022a;
        public static final int connect_wlan = 0x7f08022b;
        public static final int connected = 0x7f08022c;
        public static final int connecting = 0x7f08022d;
        public static final int contact_me = 0x7f08022e;
        public static final int countdown = 0x7f08022f;
        public static final int cuting_pre = 0x7f080230;
        public static final int cuting_u = 0x7f080231;
        public static final int date_alamotu = 0x7f080232;
        public static final int date_alaska = 0x7f080233;
        public static final int date_athens = 0x7f080234;
        public static final int date_auckland = 0x7f080235;
        public static final int date_baku = 0x7f080236;
        public static final int date_bangkok = 0x7f080237;
        public static final int date_beijing = 0x7f080238;
        public static final int date_brasilia = 0x7f080239;
        public static final int date_brussels = 0x7f08023a;
        public static final int date_calcutta = 0x7f08023b;
        public static final int date_cape_verde_island = 0x7f08023c;
        public static final int date_center_ocean = 0x7f08023d;
        public static final int date_darwin = 0x7f08023e;
        public static final int date_device_time = 0x7f08023f;
        public static final int date_device_timezone = 0x7f080240;
        public static final int date_eastern_time = 0x7f080241;
        public static final int date_get_params = 0x7f080242;
        public static final int date_greenwich = 0x7f080243;
        public static final int date_guam = 0x7f080244;
        public static final int date_hawaii = 0x7f080245;
        public static final int date_islamabad = 0x7f080246;
        public static final int date_kebuer = 0x7f080247;
        public static final int date_middle_island = 0x7f080248;
        public static final int date_middle_part_time = 0x7f080249;
        public static final int date_mountain_time = 0x7f08024a;
        public static final int date_nairobi = 0x7f08024b;
        public static final int date_newfoundland = 0x7f08024c;
        public static final int date_ntp_server = 0x7f08024d;
        public static final int date_ntp_server_auto_check = 0x7f08024e;
        public static final int date_ntp_server_time_kriss_re_kr = 0x7f08024f;
        public static final int date_ntp_server_time_nist_gov = 0x7f080250;
        public static final int date_ntp_server_time_nuri_net = 0x7f080251;
        public static final int date_ntp_server_time_windows_com = 0x7f080252;
        public static final int date_ocean_time = 0x7f080253;
        public static final int date_pacific_time = 0x7f080254;
        public static final int date_phone_time_auto_check = 0x7f080255;
        public static final int date_seoul = 0x7f080256;
        public static final int date_setting_failed = 0x7f080257;
        public static final int date_setting_success = 0x7f080258;
        public static final int date_suolumen = 0x7f080259;
        public static final int date_teheran = 0x7f08025a;
        public static final int datetime_setting = 0x7f08025b;
        public static final int day = 0x7f08025c;
        public static final int defence_plan = 0x7f08025d;
        public static final int defence_plan_tip = 0x7f08025e;
        public static final int dehumidification = 0x7f08025f;
        public static final int del_alert = 0x7f080260;
        public static final int deldel = 0x7f080261;
        public static final int delete = 0x7f080262;
        public static final int delete_camera = 0x7f080263;
        public static final int delete_confirm = 0x7f080264;
        public static final int delete_local_all_picture = 0x7f080265;
        public static final int delete_local_picture = 0x7f080266;
        public static final int describtion = 0x7f080267;
        public static final int detail_defend_c1_c2_f1 = 0x7f080268;
        public static final int detail_del_device_btn_tip = 0x7f080269;
        public static final int detail_del_device_success = 0x7f08026a;
        public static final int detail_modify_device_name_limit_tip = 0x7f08026b;
        public static final int detail_modify_fail = 0x7f08026c;
        public static final int detail_modify_success = 0x7f08026d;
        public static final int detail_notify_online = 0x7f08026e;
        public static final int detail_notify_online_close_btn_tip = 0x7f08026f;
        public static final int detail_safe_btn_tip = 0x7f080270;
        public static final int detail_safe_close_btn_tip = 0x7f080271;
        public static final int detail_safe_mode = 0x7f080272;
        public static final int detail_safe_mode_tip = 0x7f080273;
        public static final int detail_version = 0x7f080274;
        public static final int device_bind_account = 0x7f080275;
        public static final int device_c = 0x7f080276;
        public static final int device_defence_close_fail = 0x7f080277;
        public static final int device_defence_close_success = 0x7f080278;
        public static final int device_defence_open_fail = 0x7f080279;
        public static final int device_defence_open_success = 0x7f08027a;
        public static final int device_error = 0x7f08027b;
        public static final int device_have_not_added = 0x7f08027c;
        public static final int device_id_name = 0x7f08027d;
        public static final int device_info_del = 0x7f08027e;
        public static final int device_is_added = 0x7f08027f;
        public static final int device_no_out_limit = 0x7f080280;
        public static final int device_not_exist = 0x7f080281;
        public static final int device_not_on_line = 0x7f080282;
        public static final int device_not_online = 0x7f080283;
        public static final int device_not_set = 0x7f080284;
        public static final int device_password_is_null = 0x7f080285;
        public static final int device_picture = 0x7f080286;
        public static final int device_ptz_flip = 0x7f080287;
        public static final int device_ptz_flip_desc = 0x7f080288;
        public static final int device_reset_ok = 0x7f080289;
        public static final int device_reset_tip = 0x7f08028a;
        public static final int device_reset_title = 0x7f08028b;
        public static final int device_so_timeout = 0x7f08028c;
        public static final int device_status_lamp = 0x7f08028d;
        public static final int device_status_name = 0x7f08028e;
        public static final int device_transfter = 0x7f08028f;
        public static final int device_transfter_desc = 0x7f080290;
        public static final int device_type_name = 0x7f080291;
        public static final int device_unsupport_5g_wifi = 0x7f080292;
        public static final int device_warning_tone = 0x7f080293;
        public static final int device_wifi_set_no_in_subnet = 0x7f080294;
        public static final int device_wificonfig_hasline_introduce = 0x7f080295;
        public static final int disable_fause_exception = 0x7f080296;
        public static final int disable_fause_network = 0x7f080297;
        public static final int disclaimer_conent = 0x7f080298;
        public static final int discover_device_done = 0x7f080299;
        public static final int discovering_device = 0x7f08029a;
        public static final int done = 0x7f08029b;
        public static final int edit = 0x7f08029c;
        public static final int edit_camera = 0x7f08029d;
        public static final int edit_txt = 0x7f08029e;
        public static final int eixt_show_toast = 0x7f08029f;
        public static final int enable_cloud_fause = 0x7f0802a0;
        public static final int enable_cloud_fause_retry = 0x7f0802a1;
        public static final int enable_fause_exception = 0x7f0802a2;
        public static final int enable_fause_network = 0x7f0802a3;
        public static final int encrypt_password_open_fail = 0x7f0802a4;
        public static final int encrypt_password_open_fail_networkexception = 0x7f0802a5;
        public static final int encrypt_password_open_success = 0x7f0802a6;
        public static final int event_message = 0x7f0802a7;
        public static final int exit = 0x7f0802a8;
        public static final int exit_alert = 0x7f0802a9;
        public static final int exit_chenxu_show = 0x7f0802aa;
        public static final int exit_play_show = 0x7f0802ab;
        public static final int exit_qu = 0x7f0802ac;
        public static final int exit_qu_show = 0x7f0802ad;
        public static final int exit_show = 0x7f0802ae;
        public static final int exit_tip = 0x7f0802af;
        public static final int ez_32_api_test = 0x7f0802b0;
        public static final int ez_add_device_failed_not_online = 0x7f0802b1;
        public static final int ez_alarm_message_check_success = 0x7f0802b2;
        public static final int ez_alarm_type_person_alarm = 0x7f0802b3;
        public static final int ez_auto_wifi_connecting_failed = 0x7f0802b4;
        public static final int ez_auto_wifi_line_connect = 0x7f0802b5;
        public static final int ez_check_all_message = 0x7f0802b6;
        public static final int ez_cloud_video = 0x7f0802b7;
        public static final int ez_current_version = 0x7f0802b8;
        public static final int ez_device_name_hint = 0x7f0802b9;
        public static final int ez_device_upgrade = 0x7f0802ba;
        public static final int ez_device_video = 0x7f0802bb;
        public static final int ez_dialog_btn_disable_video_encrypt = 0x7f0802bc;
        public static final int ez_event_message = 0x7f0802bd;
        public static final int ez_event_message_detail = 0x7f0802be;
        public static final int ez_latest_version = 0x7f0802bf;
        public static final int ez_modify_name = 0x7f0802c0;
        public static final int ez_no_message = 0x7f0802c1;
        public static final int ez_no_remote_data = 0x7f0802c2;
        public static final int ez_no_remote_data_device = 0x7f0802c3;
        public static final int ez_please_input_sms_code = 0x7f0802c4;
        public static final int ez_save = 0x7f0802c5;
        public static final int ez_scan_cue_txt = 0x7f0802c6;
        public static final int ez_scan_title_txt = 0x7f0802c7;
        public static final int ez_serial_add_hint = 0x7f0802c8;
        public static final int ez_setting = 0x7f0802c9;
        public static final int ez_settings_device_serial = 0x7f0802ca;
        public static final int fanz = 0x7f0802cb;
        public static final int first = 0x7f0802cc;
        public static final int four = 0x7f0802cd;
        public static final int from = 0x7f0802ce;
        public static final int ftp_getparams = 0x7f0802cf;
        public static final int ftp_port = 0x7f0802d0;
        public static final int ftp_pwd = 0x7f0802d1;
        public static final int ftp_server = 0x7f0802d2;
        public static final int ftp_setting = 0x7f0802d3;
        public static final int ftp_setting_failed = 0x7f0802d4;
        public static final int ftp_setting_success = 0x7f0802d5;
        public static final int ftp_upload_interval_time = 0x7f0802d6;
        public static final int ftp_upload_prompt = 0x7f0802d7;
        public static final int ftp_user = 0x7f0802d8;
        public static final int get_camera_list_fail = 0x7f0802d9;
        public static final int get_device_picture_fail = 0x7f0802da;
        public static final int get_message_fail_service_exception = 0x7f0802db;
        public static final int get_sms_code = 0x7f0802dc;
        public static final int get_sms_code_fail = 0x7f0802dd;
        public static final int go_to_see_immediately = 0x7f0802de;
        public static final int goto_cameralist_page_txt = 0x7f0802df;
        public static final int goto_help_error_page = 0x7f0802e0;
        public static final int goto_mall_to_see = 0x7f0802e1;

        public static final int h264_main_stream=0x7f0802e2;
        public static final int h264_sub_stream=0x7f0802e3;
        public static final int heating=0x7f0802e4;
        public static final int hello_world=0x7f0802e5;
        public static final int how_to_reset=0x7f0802e6;
        public static final int hv=0x7f0802e7;
        public static final int idformaterror=0x7f0802e8;
        public static final int if_your_device_has_been_used=0x7f0802e9;
        public static final int if_your_device_has_set_time=0x7f0802ea;
        public static final int init_network_error=0x7f0802eb;
        public static final int input_camera_addr=0x7f0802ec;
        public static final int input_camera_id=0x7f0802ed;
        public static final int input_camera_name=0x7f0802ee;
        public static final int input_camera_port=0x7f0802ef;
        public static final int input_camera_user=0x7f0802f0;
        public static final int input_device_picture_size=0x7f0802f1;
        public static final int input_device_picture_uuid=0x7f0802f2;
        public static final int input_device_verify_code=0x7f0802f3;
        public static final int input_device_video_uuid=0x7f0802f4;
        public static final int intent_show_toast=0x7f0802f5;
        public static final int interface_call_demo_txt=0x7f0802f6;
        public static final int interface_test_api=0x7f0802f7;
        public static final int interface_test_hint_input_serial=0x7f0802f8;
        public static final int interface_test_openCloudPage=0x7f0802f9;
        public static final int interface_test_show_limit_dialog=0x7f0802fa;
        public static final int interface_test_v33_api=0x7f0802fb;
        public static final int io=0x7f0802fc;
        public static final int io1=0x7f0802fd;
        public static final int jbls1=0x7f0802fe;
        public static final int kaisp=0x7f0802ff;
        public static final int lamp=0x7f080300;
        public static final int later_alarm=0x7f080301;
        public static final int lingsheng=0x7f080302;
        public static final int list_option=0x7f080303;
        public static final int loading=0x7f080304;
        public static final int loading_text_default=0x7f080305;
        public static final int local_network_exception=0x7f080306;
        public static final int local_picture=0x7f080307;
        public static final int local_play_hour=0x7f080308;
        public static final int local_realplay=0x7f080309;
        public static final int local_video_badfile=0x7f08030a;
        public static final int local_video_date=0x7f08030b;
        public static final int local_video_not_delete=0x7f08030c;
        public static final int local_video_play_over=0x7f08030d;
        public static final int localmgt_video_square_txt=0x7f08030e;
        public static final int localpic_no=0x7f08030f;
        public static final int loct_file_video=0x7f080310;
        public static final int login_password_tv_txt=0x7f080311;
        public static final int login_stuta=0x7f080312;
        public static final int login_stuta_camer=0x7f080313;
        public static final int mail_126=0x7f080314;
        public static final int mail_163=0x7f080315;
        public static final int mail_21cn=0x7f080316;
        public static final int mail_263=0x7f080317;
        public static final int mail_check=0x7f080318;
        public static final int mail_eyou=0x7f080319;
        public static final int mail_getparams=0x7f08031a;
        public static final int mail_gmail=0x7f08031b;
        public static final int mail_qq=0x7f08031c;
        public static final int mail_receiver1=0x7f08031d;
        public static final int mail_receiver2=0x7f08031e;
        public static final int mail_receiver3=0x7f08031f;
        public static final int mail_receiver4=0x7f080320;
        public static final int mail_sender=0x7f080321;
        public static final int mail_setting=0x7f080322;
        public static final int mail_setting_failed=0x7f080323;
        public static final int mail_setting_success=0x7f080324;
        public static final int mail_sina=0x7f080325;
        public static final int mail_smtp_port=0x7f080326;
        public static final int mail_smtp_pwd=0x7f080327;
        public static final int mail_smtp_server=0x7f080328;
        public static final int mail_smtp_user=0x7f080329;
        public static final int mail_sohu=0x7f08032a;
        public static final int mail_ssl=0x7f08032b;
        public static final int mail_ssl_none=0x7f08032c;
        public static final int mail_ssl_ssl=0x7f08032d;
        public static final int mail_ssl_tls=0x7f08032e;
        public static final int mail_tom=0x7f08032f;
        public static final int mail_yahoo_com=0x7f080330;
        public static final int mail_yeah=0x7f080331;
        public static final int main_alarm=0x7f080332;
        public static final int main_alarm_event=0x7f080333;
        public static final int main_check=0x7f080334;
        public static final int main_edit=0x7f080335;
        public static final int main_model_name=0x7f080336;
        public static final int main_model_pre=0x7f080337;
        public static final int main_model_show_tost_connection=0x7f080338;
        public static final int main_model_u=0x7f080339;
        public static final int main_model_video=0x7f08033a;
        public static final int main_more=0x7f08033b;
        public static final int main_not_administrator=0x7f08033c;
        public static final int main_phone=0x7f08033d;
        public static final int main_pic=0x7f08033e;
        public static final int main_plea_addcam=0x7f08033f;
        public static final int main_remote=0x7f080340;
        public static final int main_select_all=0x7f080341;
        public static final int main_select_reverse=0x7f080342;
        public static final int main_setting_prompt=0x7f080343;
        public static final int main_show_back=0x7f080344;
        public static final int main_tap_here_add_vidicon=0x7f080345;
        public static final int main_vid=0x7f080346;
        public static final int main_vidicon=0x7f080347;
        public static final int matchinformationnotfound=0x7f080348;
        public static final int message_come_from_tip=0x7f080349;
        public static final int message_encrypt_inputpsw_tip_title=0x7f08034a;
        public static final int message_live=0x7f08034b;
        public static final int message_no_data_text=0x7f08034c;
        public static final int message_refresh_fail_network_exception=0x7f08034d;
        public static final int message_refresh_fail_server_exception=0x7f08034e;
        public static final int message_video=0x7f08034f;
        public static final int mjpeg_h264_stream=0x7f080350;
        public static final int mjpeg_sub_stream=0x7f080351;
        public static final int modify_online_schedule=0x7f080352;
        public static final int month=0x7f080353;
        public static final int more=0x7f080354;
        public static final int more_about_contact=0x7f080355;
        public static final int more_about_disclaimer=0x7f080356;
        public static final int more_about_version=0x7f080357;
        public static final int more_local_image=0x7f080358;
        public static final int more_setting=0x7f080359;
        public static final int mren=0x7f08035a;
        public static final int my_collect=0x7f08035b;
        public static final int network_error_retry_prompt=0x7f08035c;
        public static final int network_exception=0x7f08035d;
        public static final int next_button_txt=0x7f08035e;
        public static final int no_event_device_prompt=0x7f08035f;
        public static final int no_leave_device_prompt=0x7f080360;
        public static final int no_more_alarm_tip=0x7f080361;
        public static final int no_more_leave_tip=0x7f080362;
        public static final int no_remote_data=0x7f080363;
        public static final int no_result_text=0x7f080364;
        public static final int no_video=0x7f080365;
        public static final int not_now=0x7f080366;
        public static final int off=0x7f080367;
        public static final int offline_warn_text=0x7f080368;
        public static final int online_time=0x7f080369;
        public static final int open_camera_fail=0x7f08036a;
        public static final int open_camera_lens=0x7f08036b;
        public static final int open_source_localization=0x7f08036c;
        public static final int open_ys_service=0x7f08036d;
        public static final int open_ys_service_fail=0x7f08036e;
        public static final int open_ys_service_success=0x7f08036f;
        public static final int operational_fail=0x7f080370;
        public static final int others_check_update=0x7f080371;
        public static final int others_local_appver=0x7f080372;
        public static final int others_setting_currentinfo=0x7f080373;
        public static final int others_setting_servernewinfo=0x7f080374;
        public static final int p2p_relay_mode_time_out=0x7f080375;
        public static final int p2p_view_time_out=0x7f080376;
        public static final int password=0x7f080377;
        public static final int password_security_txt=0x7f080378;
        public static final int picture_sum=0x7f080379;
        public static final int plat_connected=0x7f08037a;
        public static final int platform_login_button_txt=0x7f08037b;
        public static final int play_cuting=0x7f08037c;
        public static final int play_hour=0x7f08037d;
        public static final int please_connect_the_power=0x7f08037e;
        public static final int please_input_phone_txt=0x7f08037f;
        public static final int please_input_phonenumber_txt=0x7f080380;
        public static final int please_input_platform_accesstoken_txt=0x7f080381;
        public static final int please_input_sign_get_sms_txt=0x7f080382;
        public static final int please_input_sign_txt=0x7f080383;
        public static final int please_input_userid_txt=0x7f080384;
        public static final int please_open_wifi_network=0x7f080385;
        public static final int please_open_wifi_network_sadp=0x7f080386;
        public static final int pleasean=0x7f0804c3;
        public static final int pleaseinputscreen=0x7f0804c4;
        public static final int pleasels=0x7f080387;
        public static final int pleaseplacethesmartphoneclosetocameraclicksendwaituntilthecamerasoundsconfigurationsuccess=0x7f080388;
        public static final int pleaseuser=0x7f080389;
        public static final int pm=0x7f08038a;
        public static final int pppp_dev_type_unknown=0x7f08038b;
        public static final int pppp_mode=0x7f08038c;
        public static final int pppp_mode_p2p_normal=0x7f08038d;
        public static final int pppp_mode_p2p_relay=0x7f08038e;
        public static final int pppp_mode_unknown=0x7f08038f;
        public static final int pppp_status_connect_failed=0x7f080390;
        public static final int pppp_status_connect_timeout=0x7f080391;
        public static final int pppp_status_connecting=0x7f080392;
        public static final int pppp_status_disconnect=0x7f080393;
        public static final int pppp_status_initialing=0x7f080394;
        public static final int pppp_status_invalid_id=0x7f080395;
        public static final int pppp_status_online=0x7f080396;
        public static final int pppp_status_pwd_error=0x7f080397;
        public static final int pppp_status_unknown=0x7f080398;
        public static final int preset_call=0x7f080399;
        public static final int preset_set=0x7f08039a;
        public static final int press_to_talk_release_to_listen=0x7f08039b;
        public static final int probe_not_support_tip=0x7f08039c;
        public static final int promptUserToActivate=0x7f08039d;
        public static final int ptz=0x7f08039e;
        public static final int ptz_control=0x7f08039f;
        public static final int ptz_control_timeout_cruise_track_failed=0x7f0803a0;
        public static final int ptz_control_timeout_sound_lacalization_failed=0x7f0803a1;
        public static final int ptz_default_vedio_params=0x7f0803a2;
        public static final int ptz_is_preseting=0x7f0803a3;
        public static final int ptz_mirroring_failed=0x7f0803a4;
        public static final int ptz_operation_failed=0x7f0803a5;
        public static final int ptz_operation_too_frequently=0x7f0803a6;
        public static final int ptz_preset_current_position_failed=0x7f0803a7;
        public static final int ptz_preset_exceed_maxnum_failed=0x7f0803a8;
        public static final int ptz_preset_invalid_position_failed=0x7f0803a9;
        public static final int ptz_preset_sound_localization_failed=0x7f0803aa;
        public static final int ptz_privacying_failed=0x7f0803ab;
        public static final int ptz_takepic_fail=0x7f0803ac;
        public static final int ptz_takepic_ok=0x7f0803ad;
        public static final int ptz_takepic_save_fail=0x7f0803ae;
        public static final int ptz_takevideo_begin=0x7f0803af;
        public static final int ptz_takevideo_end=0x7f0803b0;
        public static final int ptz_takevideo_time_show=0x7f0803b1;
        public static final int push_event_alarm_title=0x7f0803b2;
        public static final int push_event_from=0x7f0803b3;
        public static final int push_event_get=0x7f0803b4;
        public static final int push_event_get_count=0x7f0803b5;
        public static final int push_out_event_alarm_title=0x7f0803b6;
        public static final int pwd_no_empty=0x7f0803b7;
        public static final int pz=0x7f0803b8;
        public static final int qrcode_card=0x7f0803b9;
        public static final int quality_balanced=0x7f0803ba;
        public static final int quality_flunet=0x7f0803bb;
        public static final int quality_hd=0x7f0803bc;
        public static final int query_camera_fail=0x7f0803bd;
        public static final int query_camera_fail_network_exception=0x7f0803be;
        public static final int query_camera_fail_network_exception_or_server_exception=0x7f0803bf;
        public static final int query_camera_fail_not_exit=0x7f0803c0;
        public static final int query_camera_fail_repeat_error=0x7f0803c1;
        public static final int query_camera_fail_server_exception=0x7f0803c2;
        public static final int querying_camera_text=0x7f0803c3;
        public static final int readed=0x7f0803c4;
        public static final int realplay=0x7f0803c5;
        public static final int realplay_close_sound_localization_fail=0x7f0803c6;
        public static final int realplay_encrypt_password_error_message=0x7f0803c7;
        public static final int realplay_encrypt_password_error_title=0x7f0803c8;
        public static final int realplay_fail_connect_device=0x7f0803c9;
        public static final int realplay_fail_device_not_exist=0x7f0803ca;
        public static final int realplay_full_talk_start_tip=0x7f0803cb;
        public static final int realplay_loading=0x7f0803cc;
        public static final int realplay_login_password_error=0x7f0803cd;
        public static final int realplay_login_password_msg=0x7f0803ce;
        public static final int realplay_no_encrypt_password_error=0x7f0803cf;
        public static final int realplay_no_permission=0x7f0803d0;
        public static final int realplay_open_sound_localization_fail=0x7f0803d1;
        public static final int realplay_password_error_message1=0x7f0803d2;
        public static final int realplay_password_error_message3=0x7f0803d3;
        public static final int realplay_password_error_message4=0x7f0803d4;
        public static final int realplay_password_error_title=0x7f0803d5;
        public static final int realplay_play_fail=0x7f0803d6;
        public static final int realplay_play_fail_becauseof_network=0x7f0803d7;
        public static final int realplay_play_no_video_source=0x7f0803d8;
        public static final int realplay_play_talkback_fail=0x7f0803d9;
        public static final int realplay_play_talkback_fail_ison=0x7f0803da;
        public static final int realplay_play_talkback_fail_privacy=0x7f0803db;
        public static final int realplay_play_talkback_network_exception=0x7f0803dc;
        public static final int realplay_play_talkback_request_timeout=0x7f0803dd;
        public static final int realplay_set_fail_network=0x7f0803de;
        public static final int realplay_set_fail_status=0x7f0803df;
        public static final int realplay_set_vediomode_fail=0x7f0803e0;
        public static final int realplay_share_no_permission=0x7f0803e1;
        public static final int realplay_share_time_over=0x7f0803e2;
        public static final int realplay_verifycode_error_message0=0x7f0803e3;
        public static final int realplay_verifycode_error_placehold=0x7f0803e4;
        public static final int receice_leave_msg_audio=0x7f0803e5;
        public static final int receice_leave_msg_video=0x7f0803e6;
        public static final int record=0x7f0803e7;
        public static final int recv_error=0x7f0803e8;
        public static final int refresh=0x7f0803e9;
        public static final int refresh_empty_hint=0x7f0803ea;
        public static final int refresh_fail_hint=0x7f0803eb;
        public static final int refrigeration=0x7f0803ec;
        public static final int registration=0x7f0803ed;
        public static final int remote_end_prompt=0x7f0803ee;
        public static final int remote_pic_offline=0x7f0803ef;
        public static final int remote_start_prompt=0x7f0803f0;
        public static final int remote_to=0x7f0803f1;
        public static final int remote_video_getparams=0x7f0803f2;
        public static final int remote_video_offline=0x7f0803f3;
        public static final int remote_video_title=0x7f0803f4;
        public static final int remoteplayback_SDCard_disable_use=0x7f0803f5;
        public static final int remoteplayback_capture_fail=0x7f0803f6;
        public static final int remoteplayback_capture_fail_for_memory=0x7f0803f7;
        public static final int remoteplayback_connect_device_error=0x7f0803f8;
        public static final int remoteplayback_connect_server_error=0x7f0803f9;
        public static final int remoteplayback_fail=0x7f0803fa;
        public static final int remoteplayback_norecordfile=0x7f0803fb;
        public static final int remoteplayback_norecordfile_alarm=0x7f0803fc;
        public static final int remoteplayback_over_link=0x7f0803fd;
        public static final int remoteplayback_record_fail=0x7f0803fe;
        public static final int remoteplayback_record_fail_for_memory=0x7f0803ff;
        public static final int remoteplayback_searchfile_fail_for_device=0x7f080400;
        public static final int remoteplayback_searchfile_fail_for_network=0x7f080401;
        public static final int reset_10_sec_to_release=0x7f080402;
        public static final int reset_device=0x7f080403;
        public static final int result_txt=0x7f080404;
        public static final int retry=0x7f080405;
        public static final int route_status_light=0x7f080406;
        public static final int save_encrypt_password_fail_network_exception=0x7f080407;
        public static final int save_user=0x7f080408;
        public static final int scan_add=0x7f080409;
        public static final int scan_cameraid=0x7f08040a;
        public static final int scan_cameraid_fail=0x7f08040b;
        public static final int scan_connet_network=0x7f08040c;
        public static final int scan_cue_txt=0x7f08040d;
        public static final int scan_device_add_by_others=0x7f08040e;
        public static final int scan_device_search=0x7f08040f;
        public static final int scan_device_serial_no=0x7f080410;
        public static final int scan_network_unavailible=0x7f080411;
        public static final int scan_probe_qrcode_error=0x7f080412;
        public static final int scan_search_probe_qrcode=0x7f080413;
        public static final int scan_title_txt=0x7f080414;
        public static final int sdcard_coverage=0x7f080415;
        public static final int sdcard_file_error=0x7f080416;
        public static final int sdcard_format=0x7f080417;
        public static final int sdcard_formatsd=0x7f080418;
        public static final int sdcard_getparams=0x7f080419;
        public static final int sdcard_inserted=0x7f08041a;
        public static final int sdcard_isformatting=0x7f08041b;
        public static final int sdcard_no_inserted=0x7f08041c;
        public static final int sdcard_range=0x7f08041d;
        public static final int sdcard_recordlength=0x7f08041e;
        public static final int sdcard_recordtime=0x7f08041f;
        public static final int sdcard_remain=0x7f080420;
        public static final int sdcard_schedule=0x7f080421;
        public static final int sdcard_set_failed=0x7f080422;
        public static final int sdcard_set_success=0x7f080423;
        public static final int sdcard_state=0x7f080424;
        public static final int sdcard_status_info=0x7f080425;
        public static final int sdcard_total=0x7f080426;
        public static final int sdcard_video=0x7f080427;
        public static final int sdka=0x7f080428;
        public static final int sdsd=0x7f080429;
        public static final int search=0x7f08042a;
        public static final int search_camera=0x7f08042b;
        public static final int searching_tip=0x7f08042c;
        public static final int second=0x7f08042d;
        public static final int secure_validate=0x7f08042e;
        public static final int secure_validate_success=0x7f08042f;
        public static final int secure_validatee_fail=0x7f080430;
        public static final int seek_camera_fail_device_not_support_shipin7=0x7f080431;
        public static final int select_all=0x7f080432;
        public static final int select_date=0x7f080433;
        public static final int select_list=0x7f080434;
        public static final int send_error=0x7f080435;
        public static final int serial_add_hint=0x7f080436;
        public static final int serial_add_password_error_title=0x7f080437;
        public static final int serial_input_text=0x7f080438;
        public static final int serial_number_error=0x7f080439;
        public static final int serial_number_is_null=0x7f08043a;
        public static final int serial_number_put_the_right_no=0x7f08043b;
        public static final int set_defence_plan=0x7f08043c;
        public static final int set_device_wifi_network_need_reset_the_device=0x7f08043d;
        public static final int set_ptz_flip_fail=0x7f08043e;
        public static final int set_ptz_flip_success=0x7f08043f;
        public static final int setting=0x7f080440;
        public static final int setting_alerm=0x7f080441;
        public static final int setting_camera=0x7f080442;
        public static final int setting_ftp=0x7f080443;
        public static final int setting_mail=0x7f080444;
        public static final int setting_sdcard=0x7f080445;
        public static final int setting_time=0x7f080446;
        public static final int setting_user=0x7f080447;
        public static final int setting_video_level=0x7f080448;
        public static final int setting_wifi=0x7f080449;
        public static final int show_toast_videoing=0x7f08044a;
        public static final int show_toat_buzhi=0x7f08044b;
        public static final int showpwd=0x7f08044c;
        public static final int shuxin_wifi=0x7f08044d;
        public static final int sj=0x7f08044e;
        public static final int sms_verify_bind_error=0x7f08044f;
        public static final int sms_verify_code_received=0x7f080450;
        public static final int soft_name=0x7f080451;
        public static final int source_detection_off=0x7f080452;
        public static final int source_detection_on=0x7f080453;
        public static final int start_cloud=0x7f080454;
        public static final int start_voice_talk=0x7f080455;
        public static final int stopplay_alert=0x7f080456;
        public static final int storage_status=0x7f080457;
        public static final int str_about=0x7f080458;
        public static final int str_add=0x7f080459;
        public static final int str_cancel=0x7f08045a;
        public static final int str_ok=0x7f08045b;
        public static final int str_search=0x7f08045c;
        public static final int str_second=0x7f08045d;
        public static final int str_version=0x7f08045e;
        public static final int string_about=0x7f08045f;
        public static final int strongwind=0x7f080460;
        public static final int submit_secure_validate=0x7f080461;
        public static final int submit_sms_code=0x7f080462;
        public static final int sum_pic=0x7f080463;
        public static final int tab_more=0x7f080464;
        public static final int takepicture_time=0x7f080465;
        public static final int talk=0x7f080466;
        public static final int talking=0x7f080467;
        public static final int tf_file_video_loading=0x7f080468;
        public static final int third=0x7f080469;
        public static final int tip_heard_voice=0x7f08046a;
        public static final int title_activity_ezupgrade_device=0x7f08046b;
        public static final int title_activity_iocontrolactivity=0x7f0804c5;
        public static final int to=0x7f08046c;
        public static final int today=0x7f08046d;
        public static final int toto=0x7f08046e;
        public static final int touch_to_load=0x7f08046f;
        public static final int tryagain=0x7f080470;
        public static final int tryagain1=0x7f080471;
        public static final int tryagainagain=0x7f080472;
        public static final int tx=0x7f080473;
        public static final int ui_call_demo_txt=0x7f080474;
        public static final int unable_identify_two_dimensional_code_tip=0x7f080475;
        public static final int unbind_to_bind=0x7f080476;
        public static final int unbind_wifi=0x7f080477;
        public static final int unknow_error=0x7f080478;
        public static final int unknow_ssid=0x7f080479;

        public static final int unnameing=2131231866, update_exit=2131231867,
                user_admin=2131231868, user_getparams=2131231869,
                user_getparams_failed=2131231870, user_name=2131231871,
                user_name_no_empty=2131231872, user_name_toolong=2131231873,
                user_operator=2131231874, user_pwd_toolong=2131231875,
                user_set_failed=2131231876, user_set_success=2131231877,
                user_setting=2131231878, user_visitor=2131231879, uuuser=2131231880,
                verify_code_error=2131231881, verify_sms_code_fail=2131231882,
                verify_sms_code_success=2131231883, version_code=2131231884,
                version_conent=2131231885, version_newest=2131231886,
                video_model_ing=2131231887, video_square=2131231888, videoing=2131231889,
                videorecording=2131231890, volume=2131231891, vs=2131231892,
                wait=2131231893, waitme=2131231894, waitme1=2131231895, waitme2=2131231896,
                waitme3=2131231897, waitme4=2131231898, waitme5=2131231899,
                waitme6=2131231900, waitme7=2131231901, waitme8=2131231902,
                wayGasSensor=2131231942, wayInfraredof=2131231943, wayModes=2131231944,
                waybtnbtn=2131231945, waydoor=2131231946, wayenter=2131231903,
                waysj=2131231947, waysmoke=2131231948, weakwind=2131231904,
                web_login_button_txt=2131231905, wechat_interconnect=2131231906,
                wifi=2131231907, wifi_checkmode=2131231908, wifi_connected=2131231909,
                wifi_connection_finish_need_refresh=2131231910, wifi_getparams=2131231911,
                wifi_getparams_failed=2131231912, wifi_manager=2131231913,
                wifi_no_safe=2131231914, wifi_not_connected=2131231915,
                wifi_notchange=2131231916, wifi_pwd_toolong=2131231917, wifi_safe=2131231918,
                wifi_scan_failed=2131231919, wifi_scanning=2131231920, wifi_set=2131231921,
                wifi_set_failed=2131231922, wifi_set_success=2131231923,
                wifi_setting=2131231924, wifi_signal_strong=2131231925,
                wired_connection=2131231926, xlistview_footer_hint_no_more_device=2131231927,
                xlistview_footer_hint_normal=2131231928, xlistview_footer_hint_ready=2131231929,
                xlistview_footer_no_more=2131231930, xlistview_footer_no_more_msg=2131231931,
                xlistview_header_hint_loading=2131231932, xlistview_header_hint_more=2131231933,
                xlistview_header_hint_normal=2131231934, xlistview_header_hint_ready=2131231935,
                xlistview_header_last_time=2131231936, zx=2131231937;
    }

    public static final class raw {
        public static final int adb=2131099648, beep=2131099649, bj=2131099650,
                bj1=2131099651, check_camera_sideways=2131099652,
                check_camera_sideways_en=2131099653, conect_sour=2131099654,
                conect_sour_en=2131099655, jbls=2131099656, jdls=2131099657,
                notification_001=2131099658, paizhao=2131099659,
                phone_close_camera=2131099660, phone_close_camera_en=2131099661,
                record=2131099662;
    }

    public static final class menu {
        public static final int main=2131558400;
    }

    public static final class layout {
        public static final int a_wsp=2130903040, aboutme=2130903041,
                ac_activity=2130903042, activity_ezupgrade_device=2130903043,
                activity_iocontrolactivity=2130903044, activity_ioput=2130903045,
                activity_land=2130903046, add_315device=2130903047, add_action=2130903048,
                add_camera_by_series_number_page=2130903049, add_device=2130903050,
                add_device_safe=2130903051, add_ezcamera_name=2130903052, add_irq=2130903053,
                add_room=2130903054, add_safe=2130903055, add_screen_activity=2130903056,
                add_sxt=2130903057, add_timer=2130903058, addbind_activity=2130903059,
                addeksl=2130903060, addppdialog=2130903061, addsms=2130903062,
                alermsensitivepopwindow=2130903063, alight_pl=2130903064,
                auto_wifi_connecting=2130903065, auto_wifi_connecting_status_item=2130903066,
                auto_wifi_net_config=2130903067, auto_wifi_prepare_step_on=2130903068,
                auto_wifi_reset=2130903069, auto_wifi_reset_introduce=2130903070,
                brightprogress=2130903071, camera=2130903072, camera_layout=2130903073,
                camfram=2130903074, capture_activity=2130903075,
                changehostpassworddialog=2130903076, changehostuserdialog=2130903077,
                changenamedialog=2130903078, child=2130903079, childuseractivity=2130903080,
                choose_lanuage=2130903081, choose_screenlayout=2130903082,
                choosecammer=2130903083, chooseiformation=2130903084,
                chose_screen_action=2130903085, chosedevice=2130903086, choseirda=2130903087,
                choseroom=2130903088, chosesceneico_activity=2130903089, choseuser=2130903090,
                choseway=2130903091, czactivity=2130903092, device_setting_page=2130903093,
                device_type=2130903094, device_video_encrypt_dialog=2130903095,
                deviceitem=2130903096, devicelist=2130903097, dimminglight=2130903098,
                ez_play_control=2130903099, ez_playback_list_page=2130903100,
                ez_realplay_page=2130903101, ez_realplay_prompt_layout=2130903102,
                ezopen_realplay_operate_bar=2130903103, ezopen_realplay_operate_bar2=2130903104,
                feedback_activity=2130903105, float_window_big=2130903106,
                float_window_small=2130903107, group=2130903108,
                hongwai_gridviewadapter=2130903109, ico=2130903110, list_item1=2130903111,
                list_section=2130903112, listadapter=2130903113, listadapter1=2130903114,
                listview_header=2130903115, loading_text_view=2130903116,
                loadmorecount=2130903117, lock_activity2=2130903118, login_hv=2130903119,
                main=2130903120, mainlock=2130903121, mycustomdialogui=2130903122,
                op=2130903123, opop=2130903124, password_error_layout=2130903125,
                pd_activity=2130903126, pdlistview=2130903127, play=2130903128,
                play_1=2130903129, play_2=2130903130, play_3=2130903131, play_4=2130903132,
                playback=2130903133, playback2=2130903134, playbacktf=2130903135,
                playbacktf_listitem=2130903136, pop_full=2130903137, popup_d=2130903138,
                popuppreset=2130903139, preset_view=2130903140, ptz_resolution_h264=2130903141,
                ptz_resolution_jpeg=2130903142, pw_activity=2130903143, qr_code=2130903144,
                realplay_full_operate_layout=2130903145, realplay_loading_layout=2130903146,
                realplay_operate_bar=2130903147, realplay_operate_bar2=2130903148,
                realplay_page=2130903149, realplay_prompt_layout=2130903150,
                realplay_ptz_wnd=2130903151, realplay_quality_items=2130903152,
                realplay_talkback_wnd=2130903153, realplayer_page=2130903154,
                rf1activity=2130903155, safe_activity=2130903156,
                safegirdviewadapter=2130903157, scene_activity=2130903158,
                sceneadapter=2130903159, scenecontent=2130903160,
                section_list_item=2130903161, select_camera_no_dialog=2130903162,
                select_camera_no_dialog_item=2130903163, setcamera_activity=2130903164,
                settext=2130903165, settingactivity=2130903166, settingalarm=2130903167,
                settinglist=2130903168, settingsdcard=2130903169, settinguser=2130903170,
                settingwifi=2130903171, settingwifi_list_item=2130903172,
                setvoiceitem=2130903173, shengbotip1=2130903174, shengbotip2=2130903175,
                shengbotip3=2130903176, shengbowaite=2130903177, smartlightindex=2130903178,
                sms_list=2130903179, smslist_adapter=2130903180, spinner=2130903181,
                sre_activity=2130903182, sre_adapter=2130903183, startactivity=2130903184,
                studyvoicedialog=2130903185, suopingview=2130903186, sys_input=2130903187,
                tabbar=2130903188, textview_item=2130903189, tv_activity=2130903190,
                update_firmware_view=2130903191, verifycode_layout=2130903192,
                voiceset=2130903193, wait_dialog=2130903194, weather_activity=2130903195,
                weather_cityset=2130903196, wifi_activity=2130903197, ycz_activity=2130903198;
    }

    public static final class id {
        public static final int EKSL_CLEAR=2131493029, EKSL_ID=2131493027,
                EKSL_OK=2131493031, EKSL_PASSWORD=2131493028, EKSL_SCAN=2131493030,
                EKSL_back=2131493026, ETname=2131492951, Hostname=2131493128,
                IRDAS=2131493145, KTback=2131492894, KTname=2131492893,
                Mainaddroom=2131493376, MainimageView1=2131493378, MaintextView1=2131493377,
                PDaddcamera=2131493423, PDback=2131493422, PDname=2131493421,
                PWaddcamera=2131493647, PWback=2131493646, PWname=2131493645,
                RF1addcamera=2131493702, RelativeLayoutbuf=2131493383,
                SPL1=2131493198, SPL2=2131493199, SPL3=2131493200, Safeadd=2131493708,
                Sceneadd=2131493715, Screen_group=2131493138, Screen_off=2131493140,
                Screen_on=2131493139, Screen_stop=2131493141, StartImage=2131493850,
                Study=2131492903, Study_text=2131492904, TV_linearlayout=2131493866,
                TVback=2131493868, TVname=2131493867, TextView01=2131493079,
                TextView03=2131493081, Timer_time=2131492881, aboutme_RJ=2131492891,
                aboutme_YJ=2131492890, aboutme_app=2131492889, aboutme_relativate=2131492887,
                aboutme_type=2131492892, aboutmeback=2131492886, aboutmemeekong=2131492888,
                abouttoprelativelayout=2131492885, ac=2131492905, ac_auto=2131492914,
                ac_choushi=2131492908, ac_clear=2131492895, ac_difeng=2131492909,
                ac_gaofeng=2131492911, ac_leng=2131492906, ac_re=2131492907,
                ac_saofeng=2131492913, ac_songfeng=2131492912, ac_zhongfeng=2131492910,
                action=2131492884, action_name=2131492952, action_settings=2131493902,
                actionname=2131492958, actions=2131492955, activateHint=2131492969,
                add=2131493201, addBtn=2131492970, addCameraContainer=2131493056,
                add_check_load=2131493612, add_check_phone=2131493611,
                addbind_back=2131493019, addbind_cancel=2131493024, addbind_safe=2131493021,
                addbind_safe_textview=2131493020, addbind_scene=2131493023,
                addbind_scene_textview=2131493022, addbind_sure=2131493025,
                addroomimage=2131493758, addscreen_back=2131493000, alerm_cancel=2131493763,
                alerm_cbx_move_layout=2131493766, alerm_img_sensitive_drop=2131493770,
                alerm_moveview=2131493768, alerm_ok=2131493765, alerm_tv_sensitivity=2131493769,
                appver=2131493874, auto_focus=2131492864, auto_play_layout=2131493278,
                back=2131493400, back_rf1=2131493701, backimage_PW=2131493649,
                backmain=2131493131, begin_time_tv=2131493242, big_window_layout=2131493341,
                bigwindowvoicebtn=2131493343, bigwindowvoiceimage=2131493344,
                brightseekBar1=2131493089, btnAddCameraSuccess=2131493059,
                btnBack=2131493053, btnFinish=2131493065, btnIntroduce=2131493085,
                btnLineConnet=2131493061, btnLineConnetOk=2131493071,
                btnNext=2131492967, btnReset=2131493088, btnRetry=2131493060,
                btn_cancel=2131493610, btn_checkupdate=2131493876,
                btn_format=2131493777, btn_load=2131493363, buttonmain=2131493862,
                buttonsafe=2131493861, buttonscene=2131493863, buttonset=2131493864,
                buttonwatch=2131493860, camFramelay1=2131493096, camLay=2131493092,
                cameraListLy=2131492963, camera_1=2131493095, camera_back=2131493755,
                camera_girdname=2131493097, camera_gridview=2131493093,
                camera_list1=2131493757, cameraimageView1=2131493091,
                cameratoplinearlayout=2131493090, cancel=2131492979,
                cancel_auto_play_btn=2131493280, cancel_btn=2131493054,
                cbox_show_pwd=2131493787, cbx_coverage=2131493779, cbx_record_time=2131493781,
                changedpass=2131493134, changedss=2131493135, changeduser=2131493132,
                changeduuser=2131493609, changedwifi=2131493192, changehostuser_cancel=2131493112,
                changehostuser_sure=2131493111, changenamepassword=2131493110,
                changenamepop_edt=2131493113, changepassword_cancel=2131493107,
                changepassword_sure=2131493106, check1=2131493732,
                check2=2131493738, check3=2131493745, checkbox_setvoice=2131493811,
                childto=2131493115, childuseradd=2131493119, childuserlist=2131493118,
                childuserlog=2131493116, choose=2131493125, choose_listview=2131493127,
                choose_screen=2131493126, chose=2131493152, chose_item_text=2131493006,
                chose_lanuage_action_sure_bt=2131493123, chose_lanuage_cancel_bt=2131493124,
                chose_screen_action_cancel_bt=2131493143, chose_screen_action_sure_bt=2131493142,
                choses=2131493154, chosescenebackground=2131493148,
                chosesceneico_back=2131493150, chosesceneico_gridview=2131493151,
                chosesceneicorelativeyout=2131493149, circleProgressBar=2131493382,
                ckbCloundService=2131493067, ckbLight=2131493102, close=2131493049,
                configwifi=2131492946, connectStateContainer=2131493072,
                connectTip=2131492971, content_tab_cloud_root=2131493264,
                content_tab_device_root=2131493269, control_area=2131493240,
                count=2131493392, currentCityTV=2131493360, currentProvinceTV=2131493359,
                current_version=2131493178, current_version_layout=2131493177,
                cursor=2131493634, czaddcamera=2131493157, czback=2131493156,
                czname=2131493155, dateTV=2131493891, decode=2131492865,
                decode_failed=2131492866, decode_succeeded=2131492867,
                defence=2131493185, defence_layout=2131493184, defence_plan_arrow=2131493176,
                defence_plan_button=2131493169, defence_plan_new=2131493168;

        public static final int realplay_full_sound_btn = 0x7f0c0319;
        public static final int realplay_full_talk_anim_btn = 0x7f0c0323;
        public static final int realplay_full_talk_btn = 0x7f0c031a;
        public static final int realplay_full_video_btn = 0x7f0c031d;
        public static final int realplay_full_video_container = 0x7f0c031c;
        public static final int realplay_full_video_start_btn = 0x7f0c031e;
        public static final int realplay_loading = 0x7f0c0329;
        public static final int realplay_loading_rl = 0x7f0c0326;
        public static final int realplay_operate_bar = 0x7f0c032c;
        public static final int realplay_operate_bar2 = 0x7f0c032d;
        public static final int realplay_operate_ly = 0x7f0c01b1;
        public static final int realplay_operate_ly2 = 0x7f0c01c5;
        public static final int realplay_page_anim_iv = 0x7f0c032b;
        public static final int realplay_page_ly = 0x7f0c01a1;
        public static final int realplay_pages_gallery = 0x7f0c033e;
        public static final int realplay_play_btn = 0x7f0c015c;
        public static final int realplay_play_iv = 0x7f0c0328;
        public static final int realplay_play_rl = 0x7f0c01a3;
        public static final int realplay_previously_btn = 0x7f0c01bf;
        public static final int realplay_previously_btn2 = 0x7f0c01d3;
        public static final int realplay_previously_btn_ly = 0x7f0c01be;
        public static final int realplay_previously_btn_ly2 = 0x7f0c01d2;
        public static final int realplay_privacy_btn = 0x7f0c01bc;
        public static final int realplay_privacy_btn2 = 0x7f0c01d0;
        public static final int realplay_privacy_btn_ly = 0x7f0c01bb;
        public static final int realplay_privacy_btn_ly2 = 0x7f0c01cf;
        public static final int realplay_privacy_ly = 0x7f0c032a;
        public static final int realplay_privacy_tv = 0x7f0c01bd;
        public static final int realplay_privacy_tv2 = 0x7f0c01d1;
        public static final int realplay_prompt_rl = 0x7f0c01a9;
        public static final int realplay_ptz_btn = 0x7f0c01b3;
        public static final int realplay_ptz_btn2 = 0x7f0c01c7;
        public static final int realplay_ptz_btn_ly = 0x7f0c01b2;
        public static final int realplay_ptz_btn_ly2 = 0x7f0c01c6;
        public static final int realplay_ptz_direction_iv = 0x7f0c01a7;
        public static final int realplay_quality_btn = 0x7f0c0160;
        public static final int realplay_ratio_tv = 0x7f0c01ab;
        public static final int realplay_record_iv = 0x7f0c01ad;
        public static final int realplay_record_ly = 0x7f0c01ac;
        public static final int realplay_record_tv = 0x7f0c01ae;
        public static final int realplay_sound_btn = 0x7f0c015e;
        public static final int realplay_ssl_btn = 0x7f0c01b8;
        public static final int realplay_ssl_btn2 = 0x7f0c01cc;
        public static final int realplay_ssl_btn_ly = 0x7f0c01b6;
        public static final int realplay_ssl_btn_ly2 = 0x7f0c01ca;
        public static final int realplay_ssl_btn_rl = 0x7f0c01b7;
        public static final int realplay_ssl_btn_rl2 = 0x7f0c01cb;
        public static final int realplay_ssl_progress = 0x7f0c01b9;
        public static final int realplay_ssl_progress2 = 0x7f0c01cd;
        public static final int realplay_ssl_tv = 0x7f0c01ba;
        public static final int realplay_ssl_tv2 = 0x7f0c01ce;
        public static final int realplay_stop_btn = 0x7f0c0343;
        public static final int realplay_sv = 0x7f0c015b;
        public static final int realplay_talk_btn = 0x7f0c01b5;
        public static final int realplay_talk_btn2 = 0x7f0c01c9;
        public static final int realplay_talk_btn_ly = 0x7f0c01b4;
        public static final int realplay_talk_btn_ly2 = 0x7f0c01c8;
        public static final int realplay_tip_tv = 0x7f0c0327;
        public static final int realplay_title_tv = 0x7f0c0341;
        public static final int realplay_top_bar = 0x7f0c033f;
        public static final int realplay_video_btn = 0x7f0c01c2;
        public static final int realplay_video_btn2 = 0x7f0c01d6;
        public static final int realplay_video_container = 0x7f0c01c1;
        public static final int realplay_video_container2 = 0x7f0c01d5;
        public static final int realplay_video_container_ly = 0x7f0c01c0;
        public static final int realplay_video_container_ly2 = 0x7f0c01d4;
        public static final int realplay_video_start_btn = 0x7f0c01c3;
        public static final int realplay_video_start_btn2 = 0x7f0c01d7;
        public static final int realplay_wnd_sv = 0x7f0c033d;
        public static final int recordvoice = 0x7f0c035e;
        public static final int regionTemTV = 0x7f0c0401;
        public static final int relativeLayout1 = 0x7f0c0020;
        public static final int relativeLayout2 = 0x7f0c0026;
        public static final int relativeLayout3 = 0x7f0c0023;
        public static final int relativeLayoutgallery = 0x7f0c0203;
        public static final int remote_list_page = 0x7f0c0166;
        public static final int remote_loading_buffer_tv = 0x7f0c0170;
        public static final int remote_loading_iv = 0x7f0c016f;
        public static final int remote_playback_area = 0x7f0c0169;
        public static final int remote_playback_capture_btn = 0x7f0c0180;
        public static final int remote_playback_download_btn = 0x7f0c0182;
        public static final int remote_playback_flow_tv = 0x7f0c0184;
        public static final int remote_playback_pause_btn = 0x7f0c017e;
        public static final int remote_playback_sound_btn = 0x7f0c017f;
        public static final int remote_playback_video_recording_btn = 0x7f0c0181;
        public static final int remote_playback_wnd_sv = 0x7f0c016a;
        public static final int remoteplayback_ratio_tv = 0x7f0c0189;
        public static final int remoteplayback_record_iv = 0x7f0c0187;
        public static final int remoteplayback_record_ly = 0x7f0c0186;
        public static final int remoteplayback_record_tv = 0x7f0c0188;
        public static final int replay_btn = 0x7f0c0176;
        public static final int restart_preview = 0x7f0c0008;
        public static final int return_scan_result = 0x7f0c0009;
        public static final int rf1_gridview = 0x7f0c0349;
        public static final int rf1name = 0x7f0c0344;
        public static final int room = 0x7f0c0083;
        public static final int room_add = 0x7f0c0084;
        public static final int room_del = 0x7f0c0086;
        public static final int room_exit = 0x7f0c0087;
        public static final int room_write = 0x7f0c0085;
        public static final int roomlistview = 0x7f0c011b;
        public static final int roomname = 0x7f0c0217;
        public static final int run = 0x7f0c0013;
        public static final int run1 = 0x7f0c03e2;
        public static final int safe = 0x7f0c034d;
        public static final int safegirdviewText = 0x7f0c0350;
        public static final int safegirdviewimage = 0x7f0c034f;
        public static final int safegirdviewlay = 0x7f0c034e;
        public static final int safeimageView1 = 0x7f0c034b;
        public static final int safetoprelativelayout = 0x7f0c034a;
        public static final int sao = 0x7f0c0082;
        public static final int scene = 0x7f0c0354;
        public static final int sceneadapterimage = 0x7f0c0355;
        public static final int sceneadaptertextview = 0x7f0c0356;
        public static final int scenecontent_back = 0x7f0c0358;
        public static final int scenecontentimageview = 0x7f0c035a;
        public static final int scenecontentmessage = 0x7f0c035d;
        public static final int scenecontentname = 0x7f0c0359;
        public static final int scenecontenttoprelativeyout = 0x7f0c0357;
        public static final int sceneimageView1 = 0x7f0c0352;
        public static final int scenetoprelativeyout = 0x7f0c0351;
        public static final int screen_cancel_bt = 0x7f0c008f;
        public static final int screen_name_et = 0x7f0c008a;
        public static final int screen_sure_bt = 0x7f0c0090;
        public static final int screendevicename = 0x7f0c0111;
        public static final int scrollView1 = 0x7f0c005a;
        public static final int scrollView2 = 0x7f0c005d;
        public static final int sdcard_size = 0x7f0c0241;
        public static final int sdcard_size1 = 0x7f0c0262;
        public static final int sdcard_size2 = 0x7f0c0282;
        public static final int sdcard_size3 = 0x7f0c02a2;
        public static final int sdcard_size4 = 0x7f0c02c2;
        public static final int sdstate = 0x7f0c0390;
        public static final int searchAnim = 0x7f0c0070;
        public static final int searchBtn = 0x7f0c0062;
        public static final int searchEditTextContainer = 0x7f0c0060;
        public static final int search_book_contents_failed = 0x7f0c000a;
        public static final int search_book_contents_succeeded = 0x7f0c000b;
        public static final int sendemail = 0x7f0c01db;
        public static final int sensitive_1 = 0x7f0c00b8;
        public static final int sensitive_10 = 0x7f0c00af;
        public static final int sensitive_2 = 0x7f0c00b7;
        public static final int sensitive_3 = 0x7f0c00b6;
        public static final int sensitive_4 = 0x7f0c00b5;
        public static final int sensitive_5 = 0x7f0c00b4;
        public static final int sensitive_6 = 0x7f0c00b3;
        public static final int sensitive_7 = 0x7f0c00b2;
        public static final int sensitive_8 = 0x7f0c00b1;
        public static final int sensitive_9 = 0x7f0c00b0;
        public static final int separate_line = 0x7f0c01e9;
        public static final int seriesNumberEt = 0x7f0c0061;
        public static final int service_app = 0x7f0c03f7;
        public static final int service_appver_text = 0x7f0c03f8;
        public static final int service_sysver = 0x7f0c03f5;
        public static final int service_sysver_text = 0x7f0c03f6;
        public static final int set_laytime_button = 0x7f0c008d;
        public static final int setpic = 0x7f0c010a;
        public static final int settingactivity_listview = 0x7f0c0382;
        public static final int settingimageView1 = 0x7f0c0380;
        public static final int settinglay = 0x7f0c0381;
        public static final int settingtoprelativelayout = 0x7f0c037f;
        public static final int settingwifitop = 0x7f0c039c;
        public static final int settingwifitv_camera_setting = 0x7f0c039e;
        public static final int settingwifiwifi_cancel = 0x7f0c039d;
        public static final int settingwifiwifi_ok = 0x7f0c039f;
        public static final int setup_export = 0x7f0c038b;
        public static final int setvoice_image = 0x7f0c03b1;
        public static final int shengbotip1back = 0x7f0c03b5;
        public static final int shengbotip1bag = 0x7f0c03b4;
        public static final int shengbotip1btn = 0x7f0c03b8;
        public static final int shengbotip1iamge = 0x7f0c03b7;
        public static final int shengbotip1textview = 0x7f0c03b6;
        public static final int shengbotip2back = 0x7f0c03ba;
        public static final int shengbotip2bag = 0x7f0c03b9;
        public static final int shengbotip2btn = 0x7f0c03bd;
        public static final int shengbotip2iamge = 0x7f0c03bc;
        public static final int shengbotip2textview = 0x7f0c03bb;
        public static final int shengbotip3back = 0x7f0c03bf;
        public static final int shengbotip3bag = 0x7f0c03be;
        public static final int shengbotip3btn = 0x7f0c03c2;
        public static final int shengbotip3iamge = 0x7f0c03c1;
        public static final int shengbotip3textview = 0x7f0c03c0;
        public static final int shengbowaitbg = 0x7f0c03c3;
        public static final int shengbowaiteback = 0x7f0c03c4;
        public static final int shengbowaiteimageview = 0x7f0c03c5;
        public static final int shengbowaitescanwifi = 0x7f0c03c6;
        public static final int shengyindata = 0x7f0c035c;
        public static final int shengyinlinearlayout = 0x7f0c035b;
        public static final int show_time = 0x7f0c0246;
        public static final int show_time1 = 0x7f0c0267;
        public static final int show_time2 = 0x7f0c0287;
        public static final int show_time3 = 0x7f0c02a7;
        public static final int show_time4 = 0x7f0c02c7;
        public static final int showdialoglinear = 0x7f0c03db;
        public static final int showvideotimetf = 0x7f0c02d7;
        public static final int small_window_layout = 0x7f0c01e2;
        public static final int sms_back = 0x7f0c03cb;
        public static final int sms_cancel = 0x7f0c00ae;
        public static final int sms_clear = 0x7f0c03cc;
        public static final int sms_list = 0x7f0c03ce;
        public static final int sms_message = 0x7f0c03d0;
        public static final int sms_msg = 0x7f0c00ac;
        public static final int sms_name = 0x7f0c00ab;
        public static final int sms_sure = 0x7f0c00ad;
        public static final int sms_time = 0x7f0c03cf;
        public static final int sms_verify_dailog_ly = 0x7f0c0152;
        public static final int sound_line = 0x7f0c015d;
        public static final int splistview = 0x7f0c03d1;
        public static final int sre_back = 0x7f0c03d3;
        public static final int sre_cancel = 0x7f0c03d6;
        public static final int sre_item_content = 0x7f0c03d9;
        public static final int sre_item_ico = 0x7f0c03d8;
        public static final int sre_list1 = 0x7f0c03d4;
        public static final int sre_list2 = 0x7f0c03d5;
        public static final int sre_sure = 0x7f0c03d7;
        public static final int ssid = 0x7f0c03a0;
        public static final int stop = 0x7f0c0313;
        public static final int storage_layout = 0x7f0c014a;
        public static final int storage_notice = 0x7f0c014b;
        public static final int studyvoiceimage = 0x7f0c03dc;
        public static final int studyvoicetext = 0x7f0c03dd;
        public static final int successIcon = 0x7f0c00d5;
        public static final int suoping_message = 0x7f0c03e0;
        public static final int suoping_time = 0x7f0c03df;
        public static final int suopingviewL = 0x7f0c03de;
        public static final int sure = 0x7f0c0056;
        public static final int surface = 0x7f0c0232;
        public static final int surface3 = 0x7f0c0128;
        public static final int surface_RF1 = 0x7f0c0348;
        public static final int swipe_container = 0x7f0c03cd;
        public static final int sxt_sao = 0x7f0c0095;
        public static final int sxtname = 0x7f0c0091;
        public static final int sysver = 0x7f0c03f0;
        public static final int tableRow1 = 0x7f0c02ed;
        public static final int tableRow2 = 0x7f0c02f2;
        public static final int tableRow3 = 0x7f0c02f7;
        public static final int talkback_close_btn = 0x7f0c0339;
        public static final int talkback_control_btn = 0x7f0c033a;
        public static final int talkback_rv = 0x7f0c0338;
        public static final int text = 0x7f0c0155;
        public static final int text1 = 0x7f0c01e6;
        public static final int text2 = 0x7f0c036e;
        public static final int text3 = 0x7f0c0375;
        public static final int textResolution = 0x7f0c0243;
        public static final int textResolution1 = 0x7f0c0264;
        public static final int textResolution2 = 0x7f0c0284;
        public static final int textResolution3 = 0x7f0c02a4;
        public static final int textResolution4 = 0x7f0c02c4;
        public static final int textTimeStamp = 0x7f0c0242;
        public static final int textTimeStamp1 = 0x7f0c0263;
        public static final int textTimeStamp2 = 0x7f0c0283;
        public static final int textTimeStamp3 = 0x7f0c02a3;
        public static final int textTimeStamp4 = 0x7f0c02c3;
        public static final int textTimeout = 0x7f0c024c;
        public static final int textTimeout1 = 0x7f0c026d;
        public static final int textTimeout2 = 0x7f0c028d;
        public static final int textTimeout3 = 0x7f0c02ad;
        public static final int textTimeout4 = 0x7f0c02cd;
        public static final int textView0 = 0x7f0c0398;
        public static final int textView1 = 0x7f0c0059;
        public static final int textView12 = 0x7f0c02df;
        public static final int textView3 = 0x7f0c0022;
        public static final int textView4 = 0x7f0c0025;
        public static final int text_camera_name = 0x7f0c037a;
        public static final int text_camerano = 0x7f0c0379;
        public static final int text_pre_left = 0x7f0c0300;
        public static final int text_pre_right = 0x7f0c0301;
        public static final int text_setvoice = 0x7f0c03b2;
        public static final int textosd = 0x7f0c023f;
        public static final int textosd1 = 0x7f0c0260;
        public static final int textosd2 = 0x7f0c0280;
        public static final int textosd3 = 0x7f0c02a0;
        public static final int textosd4 = 0x7f0c02c0;
        public static final int textview = 0x7f0c03e9;
        public static final int three = 0x7f0c03c9;
        public static final int time_text = 0x7f0c019f;
        public static final int timeline_image = 0x7f0c01e8;
        public static final int timepicker = 0x7f0c0096;
        public static final int timer = 0x7f0c00d6;
        public static final int timer_ETname = 0x7f0c0098;
        public static final int timer_exit = 0x7f0c0099;
        public static final int timer_sure = 0x7f0c009a;
        public static final int tip = 0x7f0c00d4;
        public static final int tiptext = 0x7f0c01e1;
        public static final int title = 0x7f0c0167;
        public static final int title_bar = 0x7f0c0033;
        public static final int title_bar_landscape = 0x7f0c01aa;
        public static final int title_bar_portrait = 0x7f0c01a2;
        public static final int top = 0x7f0c02d5;
        public static final int topTip = 0x7f0c00db;
        public static final int top_bg = 0x7f0c0244;
        public static final int top_bg1 = 0x7f0c0265;
        public static final int top_bg2 = 0x7f0c0285;
        public static final int top_bg3 = 0x7f0c02a5;
        public static final int top_bg4 = 0x7f0c02c5;
        public static final int top_linearlayout = 0x7f0c01ff;
        public static final int touch_loading_buffer_tv = 0x7f0c016d;
        public static final int touch_progress_layout = 0x7f0c016c;
        public static final int tv1 = 0x7f0c0228;
        public static final int tv10 = 0x7f0c0223;
        public static final int tv11 = 0x7f0c0225;
        public static final int tv12 = 0x7f0c0226;
        public static final int tv13 = 0x7f0c0227;
        public static final int tv14 = 0x7f0c022a;
        public static final int tv15 = 0x7f0c022b;
        public static final int tv16 = 0x7f0c022c;
        public static final int tv17 = 0x7f0c0224;
        public static final int tv2 = 0x7f0c0219;
        public static final int tv3 = 0x7f0c021a;
        public static final int tv4 = 0x7f0c0220;
        public static final int tv5 = 0x7f0c021d;
        public static final int tv6 = 0x7f0c021e;
        public static final int tv7 = 0x7f0c021f;
        public static final int tv8 = 0x7f0c0221;
        public static final int tv9 = 0x7f0c0222;
        public static final int tvDeviceWifiConfigTip = 0x7f0c00c8;
        public static final int tvMore = 0x7f0c00cc;
        public static final int tvSSID = 0x7f0c00d8;
        public static final int tvStatus = 0x7f0c0066;
        public static final int tvSuccess = 0x7f0c00c2;
        public static final int tvTip = 0x7f0c00df;
        public static final int tvTitle = 0x7f0c00bf;
        public static final int tv_1 = 0x7f0c021b;
        public static final int tv_2 = 0x7f0c021c;
        public static final int tv_3 = 0x7f0c0229;
        public static final int tv_Study_text = 0x7f0c03ee;
        public static final int tv_camera_setting = 0x7f0c0384;
        public static final int tv_clear = 0x7f0c03ed;
        public static final int tv_name = 0x7f0c02e6;
        public static final int tv_sd_remain = 0x7f0c038f;
        public static final int tv_sd_total = 0x7f0c038e;
        public static final int tv_state = 0x7f0c0392;
        public static final int tv_title = 0x7f0c02e0;
        public static final int tvtv = 0x7f0c0211;
        public static final int two = 0x7f0c03c8;
        public static final int txtResult = 0x7f0c00ed;
        public static final int udshow = 0x7f0c0161;
        public static final int unbind_button = 0x7f0c0068;
        public static final int up = 0x7f0c0312;
        public static final int user = 0x7f0c0053;
        public static final int user_cancel = 0x7f0c0396;
        public static final int user_ok = 0x7f0c0397;
        public static final int username = 0x7f0c0092;
        public static final int usernamezj = 0x7f0c010d;
        public static final int uuid = 0x7f0c0094;
        public static final int vPager = 0x7f0c0303;
        public static final int vedioview = 0x7f0c0237;
        public static final int vedioview1 = 0x7f0c0258;
        public static final int vedioview2 = 0x7f0c0278;
        public static final int vedioview3 = 0x7f0c0298;
        public static final int vedioview4 = 0x7f0c02b8;
        public static final int vedioview_standard = 0x7f0c0238;
        public static final int vedioview_standard1 = 0x7f0c0259;
        public static final int vedioview_standard2 = 0x7f0c0279;
        public static final int vedioview_standard3 = 0x7f0c0299;
        public static final int vedioview_standard4 = 0x7f0c02b9;
        public static final int version = 0x7f0c013d;
        public static final int version_arrow = 0x7f0c013f;
        public static final int version_layout = 0x7f0c013b;
        public static final int version_newest = 0x7f0c013e;
        public static final int version_notice = 0x7f0c013c;
        public static final int vertical = 0x7f0c000e;
        public static final int video_lu_linear = 0x7f0c0240;
        public static final int video_lu_linear1 = 0x7f0c0261;
        public static final int video_lu_linear2 = 0x7f0c0281;
        public static final int video_lu_linear3 = 0x7f0c02a1;
        public static final int video_lu_linear4 = 0x7f0c02c1;
        public static final int viewfinder_view = 0x7f0c0315;
        public static final int viewfinder_view_ez = 0x7f0c00ec;
        public static final int voice_back = 0x7f0c03f9;
        public static final int voice_list1 = 0x7f0c03fa;
        public static final int wait_bar = 0x7f0c03fd;
        public static final int wait_tv = 0x7f0c03fe;
        public static final int weatherIconIV = 0x7f0c0400;
        public static final int weatherIconlay = 0x7f0c03ff;
        public static final int weatherIndexTV = 0x7f0c0402;
        public static final int wi = 0x7f0c03a7;
        public static final int wifi_btn_manger = 0x7f0c03a9;
        public static final int wifi_cbox_show_pwd = 0x7f0c03ac;
        public static final int wifi_configuration = 0x7f0c040a;
        public static final int wifi_edit_pwd = 0x7f0c03ab;
        public static final int wifi_img_drop = 0x7f0c03a2;
        public static final int wifi_listview = 0x7f0c03ad;
        public static final int wifi_password = 0x7f0c0407;
        public static final int wifi_pwd_view = 0x7f0c03aa;
        public static final int wifi_safe_view = 0x7f0c03a4;
        public static final int wifi_scan_listitem_tv_safe = 0x7f0c03af;
        public static final int wifi_scan_listitem_tv_signal_strong = 0x7f0c03b0;
        public static final int wifi_search = 0x7f0c0409;
        public static final int wifi_sigalview = 0x7f0c03a6;
        public static final int wifi_ssid = 0x7f0c0406;
        public static final int wifi_tv_name = 0x7f0c03a1;
        public static final int wifi_tv_prompt = 0x7f0c03a3;
        public static final int wifi_tv_safe = 0x7f0c03a5;
        public static final int wifi_tv_sigal = 0x7f0c03a8;
        public static final int wifiback = 0x7f0c0405;
        public static final int word = 0x7f0c0093;
        public static final int xiala_linearLayout = 0x7f0c03fb;
        public static final int ycz_back = 0x7f0c040b;
        public static final int ycz_button = 0x7f0c040d;
        public static final int ycz_textview = 0x7f0c040c;
        public static final int zj1 = 0x7f0c01ed;
        public static final int zj2 = 0x7f0c01ee;
        public static final int zx = 0x7f0c0109;
        public static final int zx1 = 0x7f0c0110;
        public static final int del = 0x7f0c040f;
        public static final int exit = 0x7f0c0410;
        public static final int landrelayout = 0x7f0c0411;
        public static final int password = 0x7f0c0412;
        public static final int land = 0x7f0c0413;
        public static final int find = 0x7f0c0414;
        public static final int mainlock_lay = 0x7f0c0415;
        public static final int mainlock = 0x7f0c0416;
        public static final int other = 0x7f0c0417;
        public static final int delaytext = 0x7f0c0418;
        public static final int demmingbar = 0x7f0c0419;
        public static final int device = 0x7f0c041a;
        public static final int device_gird = 0x7f0c041b;
        public static final int dimminglight_name = 0x7f0c041c;
        public static final int dimminglight_off = 0x7f0c041d;
        public static final int dimminglight_on = 0x7f0c041e;
        public static final int down = 0x7f0c041f;
        public static final int download_relativelayout = 0x7f0c0420;
        public static final int explistview = 0x7f0c0421;
        public static final int explistviewlinear = 0x7f0c0422;
        public static final int feedback_back = 0x7f0c0423;
        public static final int feedbackclear = 0x7f0c0424;
        public static final int feedbackedit = 0x7f0c0425;
        public static final int feedbackeuser = 0x7f0c0426;
        public static final int gallery = 0x7f0c0427;
        public static final int grid1 = 0x7f0c0428;
        public static final int grid10 = 0x7f0c0429;
        public static final int grid11 = 0x7f0c042a;
        public static final int grid12 = 0x7f0c042b;
        public static final int grid2 = 0x7f0c042c;
        public static final int grid3 = 0x7f0c042d;
        public static final int grid4 = 0x7f0c042e;
        public static final int grid5 = 0x7f0c042f;
        public static final int grid6 = 0x7f0c0430;
        public static final int grid7 = 0x7f0c0431;
        public static final int grid8 = 0x7f0c0432;
        public static final int grid9 = 0x7f0c0433;
        public static final int groupIcon = 0x7f0c0434;
        public static final int groupto = 0x7f0c0435;
        public static final int help_item1 = 0x7f0c0436;
        public static final int ico = 0x7f0c0437;
        public static final int image = 0x7f0c0438;
        public static final int io_back = 0x7f0c0439;
        public static final int io_back1 = 0x7f0c043a;
        public static final int iobt1 = 0x7f0c043b;
        public static final int iobt2 = 0x7f0c043c;
        public static final int iobt3 = 0x7f0c043d;
        public static final int iobt4 = 0x7f0c043e;
        public static final int iobt5 = 0x7f0c043f;
        public static final int iobt6 = 0x7f0c0440;
        public static final int irdaexit = 0x7f0c0441;
        public static final int irq = 0x7f0c0442;
        public static final int irq_name = 0x7f0c0443;
        public static final int lightname = 0x7f0c0444;
        public static final int lights = 0x7f0c0445;
        public static final int lights21 = 0x7f0c0446;
        public static final int lightstates = 0x7f0c0447;
        public static final int list_ZJ = 0x7f0c0448;
        public static final int list_image = 0x7f0c0449;
        public static final int list_tv = 0x7f0c044a;
        public static final int listadapterimage = 0x7f0c044b;
        public static final int lock_back = 0x7f0c044c;
        public static final int lock_clear2 = 0x7f0c044d;
        public static final int lock_study2 = 0x7f0c044e;
        public static final int lock_sure2 = 0x7f0c044f;
        public static final int lock_textview = 0x7f0c0450;
        public static final int lockaddcamera = 0x7f0c0451;
        public static final int lockplay2 = 0x7f0c0452;
        public static final int locksurface = 0x7f0c0453;
        public static final int lv_out = 0x7f0c0454;
        public static final int main_LinearLayout = 0x7f0c0455;
        public static final int main_radio = 0x7f0c0456;
        public static final int mainuser = 0x7f0c0457;
        public static final int myspinnerbutton = 0x7f0c0458;
        public static final int name = 0x7f0c0459;
        public static final int name1 = 0x7f0c045a;
        public static final int name2 = 0x7f0c045b;
        public static final int name3 = 0x7f0c045c;
        public static final int name4 = 0x7f0c045d;
        public static final int name5 = 0x7f0c045e;
        public static final int name6 = 0x7f0c045f;
        public static final int newname = 0x7f0c0460;
        public static final int newpassword1 = 0x7f0c0461;
        public static final int newpassword2 = 0x7f0c0462;
        public static final int off = 0x7f0c0463;
        public static final int oldname = 0x7f0c0464;
        public static final int oldpassword = 0x7f0c0465;
        public static final int on = 0x7f0c0466;
        public static final int one1 = 0x7f0c0467;
        public static final int one2 = 0x7f0c0468;
        public static final int one3 = 0x7f0c0469;
        public static final int one4 = 0x7f0c046a;
        public static final int one5 = 0x7f0c046b;
        public static final int one6 = 0x7f0c046c;
        public static final int open = 0x7f0c046d;
        public static final int pdlistview_relat = 0x7f0c046e;
        public static final int play2 = 0x7f0c046f;
        public static final int play3 = 0x7f0c0470;
        public static final int play_PW = 0x7f0c0471;
        public static final int play_RF1 = 0x7f0c0472;
        public static final int pp_exit = 0x7f0c0473;
        public static final int pp_one = 0x7f0c0474;
        public static final int pp_two = 0x7f0c0475;
        public static final int provincesLV = 0x7f0c0476;
        public static final int pw_linearlout = 0x7f0c0477;
        public static final int select_camera_no_list = 0x7f0c0900;
        public static final int select_camera_no_text = 0x7f0c0901;
        public static final int device_name = 0x7f0c0902;
        public static final int device_serial = 0x7f0c0903;
        public static final int device_delete = 0x7f0c0904;
        public static final int ptz_talk = 0x7f0c0800;
        public static final int edit_user = 0x7f0c0801;
        public static final int edit_pwd = 0x7f0c0802;
        public static final int alerm_cbx_move = 0x7f0c0803;
        public static final int sd_ok = 0x7f0c0804;
        public static final int sd_cancel = 0x7f0c0805;
        public static final int wifi_scan_listitem_tv_name = 0x7f0c0806;
        public static final int playbacktf_listview = 0x7f0c0807;
        public static final int tv_size = 0x7f0c0808;
        public static final int wifiname = 0x7f0c0809;
        public static final int wifipassword = 0x7f0c080a;
        public static final int positiveButton = 0x7f0c080b;
        public static final int negativeButton = 0x7f0c080c;
    }

    public static final class drawable {
        public static final int about = 0x7f020000;
        public static final int about_text_bg = 0x7f020001;
        public static final int about_top_bg = 0x7f020002;
        public static final int aboutme = 0x7f020003;
        public static final int aboutme1 = 0x7f020004;
        public static final int aboutme_background = 0x7f020005;
        public static final int aboutme_background_nocheck = 0x7f020006;
        public static final int aboutme_background_nocheck1 = 0x7f020007;
        public static final int aboutme_nortavel = 0x7f020008;
        public static final int abs__spinner_ab_default_holo_light = 0x7f020009;
        public static final int ac_choushi_ch = 0x7f02000a;
        public static final int ac_choushi_en = 0x7f02000b;
        public static final int ac_qiangfeng_ch = 0x7f02000c;
        public static final int ac_qiangfeng_en = 0x7f02000d;
        public static final int ac_ruofeng_ch = 0x7f02000e;
        public static final int ac_ruofeng_en = 0x7f02000f;
        public static final int ac_saofeng_ch = 0x7f020010;
        public static final int ac_saofeng_en = 0x7f020011;
        public static final int ac_songfeng_ch = 0x7f020012;
        public static final int ac_songfeng_en = 0x7f020013;
        public static final int ac_zhileng_ch = 0x7f020014;
        public static final int ac_zhileng_en = 0x7f020015;

        public static final int ac_zhire_ch = 0x7f020016;
        public static final int ac_zhire_en = 0x7f020017;
        public static final int ac_zhongfeng_ch = 0x7f020018;
        public static final int ac_zhongfeng_en = 0x7f020019;
        public static final int ac_zidong_ch = 0x7f02001a;
        public static final int ac_zidong_en = 0x7f02001b;
        public static final int add = 0x7f02001c;
        public static final int add2_button = 0x7f02001d;
        public static final int add2_button_sel = 0x7f02001e;
        public static final int add3_button = 0x7f02001f;
        public static final int add3_button_sel = 0x7f020020;
        public static final int add_btn_normal = 0x7f020021;
        public static final int add_btn_pressed = 0x7f020022;
        public static final int add_btn_selector = 0x7f020023;
        public static final int add_button = 0x7f020024;
        public static final int add_button_dis = 0x7f020025;
        public static final int add_button_sel = 0x7f020026;
        public static final int add_camera_button_dis = 0x7f020027;
        public static final int add_camera_tip_normal = 0x7f020028;
        public static final int add_camera_tip_pressed = 0x7f020029;
        public static final int add_device_number_bg = 0x7f02002a;
        public static final int add_photo = 0x7f02002b;
        public static final int addcamera = 0x7f02002c;
        public static final int adddevice = 0x7f02002d;
        public static final int addvidiconshape = 0x7f02002e;
        public static final int alarm_encrypt_image_mid = 0x7f02002f;
        public static final int alarm_log_bg = 0x7f020030;
        public static final int amplify_screen_dis = 0x7f020031;
        public static final int amplify_screen_normal = 0x7f020032;
        public static final int amplify_screen_pressed = 0x7f020033;
        public static final int apmode_anim_1 = 0x7f020034;
        public static final int apmode_anim_2 = 0x7f020035;
        public static final int apmode_anim_3 = 0x7f020036;
        public static final int apmode_anim_4 = 0x7f020037;
        public static final int app = 0x7f020038;
        public static final int arrow = 0x7f020039;
        public static final int arrow_down = 0x7f02003a;
        public static final int arrow_next = 0x7f02003b;
        public static final int arrowdown = 0x7f02003c;
        public static final int auto_button_blue_sel = 0x7f02003d;
        public static final int auto_button_bule = 0x7f02003e;
        public static final int auto_button_red = 0x7f02003f;
        public static final int auto_button_red_sel = 0x7f020040;
        public static final int auto_wifi_add_success_2 = 0x7f020041;
        public static final int auto_wifi_cicle_120 = 0x7f020042;
        public static final int auto_wifi_cicle_240 = 0x7f020043;
        public static final int auto_wifi_cicle_bg = 0x7f020044;
        public static final int auto_wifi_failed = 0x7f020045;
        public static final int auto_wifi_link_account_bg = 0x7f020046;
        public static final int auto_wifi_wait = 0x7f020047;
        public static final int auto_wifi_wait1 = 0x7f020048;
        public static final int auto_wifi_wait2 = 0x7f020049;
        public static final int auto_wifi_wait3 = 0x7f02004a;
        public static final int auto_wifi_wait4 = 0x7f02004b;
        public static final int autologin_off = 0x7f02004c;
        public static final int autologin_on = 0x7f02004d;
        public static final int back = 0x7f02004e;
        public static final int back_press = 0x7f02004f;
        public static final int backbtn_selector = 0x7f020050;
        public static final int background_grayblack = 0x7f020051;
        public static final int background_image = 0x7f020052;
        public static final int background_osd = 0x7f020053;
        public static final int background_separate_vertical = 0x7f020054;
        public static final int background_silver = 0x7f020055;
        public static final int background_silver_light = 0x7f020056;
        public static final int background_white_corner = 0x7f020057;
        public static final int backhome = 0x7f020058;
        public static final int beijingscene = 0x7f020059;
        public static final int bg = 0x7f02005a;
        public static final int bg_camera_allcontrol = 0x7f02005b;
        public static final int bg_net_select_top = 0x7f02005c;
        public static final int bg_redifineloc = 0x7f02005d;
        public static final int bigfloatwindow = 0x7f02005e;
        public static final int border = 0x7f02005f;
        public static final int border_selector = 0x7f020060;
        public static final int border_transparent = 0x7f020061;
        public static final int bottom = 0x7f020062;
        public static final int brightcontrastprogress = 0x7f020063;
        public static final int btn_2_normal = 0x7f020064;
        public static final int btn_2_select = 0x7f020065;
        public static final int btn_auto_blue_selector = 0x7f020066;
        public static final int btn_auto_red_selector = 0x7f020067;
        public static final int btn_collect = 0x7f020068;
        public static final int btn_collect_prs = 0x7f020069;
        public static final int btn_pressed = 0x7f02006a;
        public static final int btn_qingjing_off = 0x7f02006b;
        public static final int btn_qingjing_on = 0x7f02006c;
        public static final int btn_r1_retry_dis = 0x7f02006d;
        public static final int btn_r1_retry_normal = 0x7f02006e;
        public static final int btn_r1_retry_pressed = 0x7f02006f;
        public static final int btn_r1_retry_selector = 0x7f020070;
        public static final int btn_safe_off = 0x7f020071;
        public static final int btn_safe_on = 0x7f020072;
        public static final int btn_white_selector = 0x7f020073;
        public static final int btntype = 0x7f020074;
        public static final int button_loct = 0x7f020075;
        public static final int button_loction_nor = 0x7f020076;
        public static final int button_loction_press = 0x7f020077;
        public static final int button_selector = 0x7f020078;
        public static final int buttonnoclick = 0x7f020079;
        public static final int camera_check_icon = 0x7f02007a;
        public static final int camera_connect_source = 0x7f02007b;
        public static final int camera_lan_tip11 = 0x7f02007c;
        public static final int camera_lan_tip21 = 0x7f02007d;
        public static final int camera_lan_tip31 = 0x7f02007e;
        public static final int camera_lan_tip41 = 0x7f02007f;
        public static final int camera_left1 = 0x7f020080;
        public static final int camera_list_item = 0x7f020081;
        public static final int camera_list_item_press = 0x7f020082;
        public static final int camera_list_refresh = 0x7f020083;
        public static final int camera_right2 = 0x7f020084;
        public static final int camerak = 0x7f020085;
        public static final int cameralist_add_camer_btn = 0x7f020086;
        public static final int cameralist_add_camer_btn_sel = 0x7f020087;
        public static final int cameralist_button_selector = 0x7f020088;
        public static final int cameralist_history_video_selector = 0x7f020089;
        public static final int cameralist_item_selector = 0x7f02008a;
        public static final int cammer_screen = 0x7f02008b;
        public static final int capture = 0x7f02008c;
        public static final int capture_disable = 0x7f02008d;
        public static final int capture_press = 0x7f02008e;
        public static final int capturebtn_selector = 0x7f02008f;
        public static final int check_selector = 0x7f020090;
        public static final int checkbox_style = 0x7f020091;
        public static final int checked = 0x7f020092;
        public static final int cheku = 0x7f020093;
        public static final int childuser1 = 0x7f020094;
        public static final int childuser2 = 0x7f020095;
        public static final int childuser3 = 0x7f020096;
        public static final int circle_roate_drawable = 0x7f020097;
        public static final int ckb_normal = 0x7f020098;
        public static final int ckb_selected = 0x7f020099;
        public static final int ckb_selector = 0x7f02009a;
        public static final int clean_ico = 0x7f02009b;
        public static final int clean_ico1 = 0x7f02009c;
        public static final int code = 0x7f02009d;
        public static final int collect_btn_selector = 0x7f02009e;
        public static final int collect_loading = 0x7f02009f;
        public static final int common_loading = 0x7f0200a0;
        public static final int common_loading_indeterminate = 0x7f0200a1;
        public static final int common_number_bg = 0x7f0200a2;
        public static final int common_refresh = 0x7f0200a3;
        public static final int common_refresh_indeterminate = 0x7f0200a4;
        public static final int common_title = 0x7f0200a5;
        public static final int common_title_back = 0x7f0200a6;
        public static final int common_title_back_sel = 0x7f0200a7;
        public static final int common_title_back_selector = 0x7f0200a8;
        public static final int common_title_cancel = 0x7f0200a9;
        public static final int common_title_cancel_sel = 0x7f0200aa;
        public static final int common_title_cancel_selector = 0x7f0200ab;
        public static final int common_title_confirm = 0x7f0200ac;
        public static final int common_title_confirm_dis = 0x7f0200ad;
        public static final int common_title_confirm_sel = 0x7f0200ae;
        public static final int common_title_input = 0x7f0200af;
        public static final int common_title_input_sel = 0x7f0200b0;
        public static final int common_title_input_selector = 0x7f0200b1;
        public static final int common_title_more = 0x7f0200b2;
        public static final int common_title_more_sel = 0x7f0200b3;
        public static final int common_title_refresh = 0x7f0200b4;
        public static final int common_title_setup = 0x7f0200b5;
        public static final int common_title_setup_sel = 0x7f0200b6;
        public static final int common_title_setup_selector = 0x7f0200b7;
        public static final int common_title_share = 0x7f0200b8;
        public static final int common_title_share_sel = 0x7f0200b9;
        public static final int common_title_vertical_more = 0x7f0200ba;
        public static final int common_title_vertical_more_dark = 0x7f0200bb;
        public static final int common_title_vertical_more_dark_dis = 0x7f0200bc;
        public static final int common_title_vertical_more_dark_selector = 0x7f0200bd;
        public static final int common_title_vertical_more_sel = 0x7f0200be;
        public static final int config_ico = 0x7f0200bf;
        public static final int config_ico1 = 0x7f0200c0;
        public static final int connect_reset = 0x7f0200c1;
        public static final int connect_wifi1 = 0x7f0200c2;
        public static final int connect_wifi2 = 0x7f0200c3;
        public static final int connect_wifi3 = 0x7f0200c4;
        public static final int connect_wifi4 = 0x7f0200c5;
        public static final int connect_wifi_bg = 0x7f0200c6;
        public static final int control_bar_bg = 0x7f0200c7;
        public static final int corners_bg = 0x7f0200c8;
        public static final int customprogress = 0x7f0200c9;
        public static final int cz = 0x7f0200ca;
        public static final int decode_failed_tip_bg = 0x7f0200cb;
        public static final int defalut_alarm = 0x7f0200cc;
        public static final int default_figure = 0x7f0200cd;
        public static final int del_button = 0x7f0200ce;
        public static final int del_button_dis = 0x7f0200cf;
        public static final int del_button_sel = 0x7f0200d0;
        public static final int del_button_selector = 0x7f0200d1;
        public static final int demming_lightbar = 0x7f0200d2;
        public static final int detailpanel_bg = 0x7f0200d3;
        public static final int device_c1 = 0x7f0200d4;
        public static final int device_c1_rotate = 0x7f0200d5;
        public static final int device_door = 0x7f0200d6;
        public static final int device_dvr = 0x7f0200d7;
        public static final int device_f1 = 0x7f0200d8;
        public static final int device_gas = 0x7f0200d9;
        public static final int device_h2c = 0x7f0200da;
        public static final int device_h2s = 0x7f0200db;
        public static final int device_infrared = 0x7f0200dc;
        public static final int device_ipc_dome = 0x7f0200dd;
        public static final int device_move_magnetometer = 0x7f0200de;
        public static final int device_n1 = 0x7f0200df;
        public static final int device_normal = 0x7f0200e0;
        public static final int device_offline = 0x7f0200e1;
        public static final int device_other = 0x7f0200e2;
        public static final int device_pic_4_dvr = 0x7f0200e3;
        public static final int device_pic_8_16_dvr = 0x7f0200e4;
        public static final int device_pic_8_16_nvr = 0x7f0200e5;
        public static final int device_r1 = 0x7f0200e6;
        public static final int device_r2 = 0x7f0200e7;
        public static final int device_remote = 0x7f0200e8;
        public static final int device_search_bg = 0x7f0200e9;
        public static final int device_smoke = 0x7f0200ea;
        public static final int device_w1 = 0x7f0200eb;
        public static final int device_water = 0x7f0200ec;
        public static final int device_wifi = 0x7f0200ed;
        public static final int device_wifi2 = 0x7f0200ee;
        public static final int device_wifi3 = 0x7f0200ef;
        public static final int device_x1 = 0x7f0200f0;
        public static final int device_x2 = 0x7f0200f1;
        public static final int device_x3 = 0x7f0200f2;
        public static final int deviceclick = 0x7f0200f3;
        public static final int dialogbtn = 0x7f0200f4;
        public static final int dinuang = 0x7f0200f5;
        public static final int display_frame = 0x7f0200f6;
        public static final int down = 0x7f0200f7;
        public static final int down_horizontal = 0x7f0200f8;
        public static final int down_twinkle = 0x7f0200f9;
        public static final int downback_anitem_selector = 0x7f0200fa;
        public static final int download8 = 0x7f0200fb;
        public static final int easyicon_cn = 0x7f0200fc;
        public static final int edit_bg = 0x7f0200fd;
        public static final int editshape = 0x7f0200fe;
        public static final int edittext = 0x7f0200ff;
        public static final int nortavel2 = 0x7f020100;
        public static final int nortavel4 = 0x7f020101;
        public static final int nortavel_ac_auto = 0x7f020102;
        public static final int nortavel_ac_auto2 = 0x7f020103;
        public static final int nortavel_ac_choushi = 0x7f020104;
        public static final int nortavel_ac_choushi2 = 0x7f020105;
        public static final int nortavel_ac_difeng = 0x7f020106;
        public static final int nortavel_ac_difeng2 = 0x7f020107;
        public static final int nortavel_ac_gaofeng = 0x7f020108;
        public static final int nortavel_ac_gaofeng2 = 0x7f020109;
        public static final int nortavel_ac_huadong = 0x7f02010a;
        public static final int nortavel_ac_leng = 0x7f02010b;
        public static final int nortavel_ac_leng1 = 0x7f02010c;
        public static final int nortavel_ac_line1 = 0x7f02010d;
        public static final int nortavel_ac_line2 = 0x7f02010e;
        public static final int nortavel_ac_off = 0x7f02010f;
        public static final int nortavel_ac_on = 0x7f020110;
        public static final int nortavel_ac_onoff = 0x7f020111;
        public static final int nortavel_ac_onoff1 = 0x7f020112;
        public static final int nortavel_ac_re = 0x7f020113;
        public static final int nortavel_ac_re2 = 0x7f020114;
        public static final int nortavel_ac_songfeng = 0x7f020115;
        public static final int nortavel_ac_songfeng2 = 0x7f020116;
        public static final int nortavel_ac_study1 = 0x7f020117;
        public static final int nortavel_ac_study2 = 0x7f020118;
        public static final int nortavel_ac_zhongfeng = 0x7f020119;
        public static final int nortavel_ac_zhongfeng2 = 0x7f02011a;
        public static final int nortavel_anniu = 0x7f02011b;
        public static final int nortavel_arrow_w = 0x7f02011c;
        public static final int nortavel_chuanlian = 0x7f02011d;
        public static final int nortavel_dvd = 0x7f02011e;
        public static final int nortavel_hongwaibutton = 0x7f02011f;
        public static final int nortavel_irq = 0x7f020120;
        public static final int nortavel_light_off = 0x7f020121;
        public static final int nortavel_light_on = 0x7f020122;
        public static final int nortavel_lightstate_error = 0x7f020123;
        public static final int nortavel_lightstate_off = 0x7f020124;
        public static final int nortavel_lightstate_on = 0x7f020125;
        public static final int nortavel_pd_close = 0x7f020126;
        public static final int nortavel_pd_open = 0x7f020127;
        public static final int nortavel_pw_down = 0x7f020128;
        public static final int nortavel_pw_stop = 0x7f020129;
        public static final int nortavel_pw_up = 0x7f02012a;
        public static final int nortavel_saofeng = 0x7f02012b;
        public static final int nortavel_saofeng2 = 0x7f02012c;
        public static final int nortavel_smallanniu = 0x7f02012d;
        public static final int nortavel_smallanniu1 = 0x7f02012e;
        public static final int nortavel_study1 = 0x7f02012f;
        public static final int nortavel_study2 = 0x7f020130;
        public static final int nortavel_tv_1 = 0x7f020131;
        public static final int nortavel_tv_11 = 0x7f020132;
        public static final int nortavel_tv_1_bottom = 0x7f020133;
        public static final int nortavel_tv_1_left = 0x7f020134;
        public static final int nortavel_tv_1_ok = 0x7f020135;
        public static final int nortavel_tv_1_ok1 = 0x7f020136;
        public static final int nortavel_tv_1_right = 0x7f020137;
        public static final int nortavel_tv_1_up = 0x7f020138;
        public static final int nortavel_tv_2 = 0x7f020139;
        public static final int nortavel_tv_21 = 0x7f02013a;
        public static final int nortavel_tv_2_add = 0x7f02013b;
        public static final int nortavel_tv_2_sub = 0x7f02013c;
        public static final int nortavel_tv_3 = 0x7f02013d;
        public static final int nortavel_tv_31 = 0x7f02013e;
        public static final int nortavel_tv_3_add = 0x7f02013f;
        public static final int nortavel_tv_3_sub = 0x7f020140;
        public static final int ekongadd = 0x7f020141;
        public static final int ekongbutton0001 = 0x7f020142;
        public static final int ekongbutton1 = 0x7f020143;
        public static final int ekongbutton1001 = 0x7f020144;
        public static final int ekongbutton1002 = 0x7f020145;
        public static final int ekongclicklock = 0x7f020146;
        public static final int ekonghead = 0x7f020147;
        public static final int ekonghead_ico = 0x7f020148;
        public static final int ekonghead_notificationico = 0x7f020149;
        public static final int ekongroom1 = 0x7f02014a;
        public static final int ekongroom2 = 0x7f02014b;
        public static final int ekongroom3 = 0x7f02014c;
        public static final int ekongunlock = 0x7f02014d;
        public static final int en_nortavel_ac_auto = 0x7f02014e;
        public static final int en_nortavel_ac_auto2 = 0x7f02014f;
        public static final int en_nortavel_ac_choushi = 0x7f020150;
        public static final int en_nortavel_ac_choushi2 = 0x7f020151;
        public static final int en_nortavel_ac_difeng = 0x7f020152;
        public static final int en_nortavel_ac_difeng2 = 0x7f020153;
        public static final int en_nortavel_ac_gaofeng = 0x7f020154;
        public static final int en_nortavel_ac_gaofeng2 = 0x7f020155;
        public static final int en_nortavel_ac_leng = 0x7f020156;
        public static final int en_nortavel_ac_leng1 = 0x7f020157;
        public static final int en_nortavel_ac_re = 0x7f020158;
        public static final int en_nortavel_ac_re2 = 0x7f020159;
        public static final int en_nortavel_ac_songfeng = 0x7f02015a;
        public static final int en_nortavel_ac_songfeng2 = 0x7f02015b;
        public static final int en_nortavel_ac_zhongfeng = 0x7f02015c;
        public static final int en_nortavel_ac_zhongfeng2 = 0x7f02015d;
        public static final int en_nortavel_pw_down = 0x7f02015e;
        public static final int en_nortavel_pw_stop = 0x7f02015f;
        public static final int en_nortavel_pw_up = 0x7f020160;
        public static final int en_nortavel_saofeng = 0x7f020161;
        public static final int en_nortavel_saofeng2 = 0x7f020162;
        public static final int en_nortavel_tv_2 = 0x7f020163;
        public static final int en_nortavel_tv_211 = 0x7f020164;
        public static final int en_nortavel_tv_2_add = 0x7f020165;
        public static final int en_nortavel_tv_2_sub = 0x7f020166;
        public static final int en_nortavel_tv_3 = 0x7f020167;
        public static final int en_nortavel_tv_311 = 0x7f020168;
        public static final int en_nortavel_tv_3_add = 0x7f020169;
        public static final int en_nortavel_tv_3_sub = 0x7f02016a;
        public static final int en_mainclick = 0x7f02016b;
        public static final int en_mainnoclick = 0x7f02016c;
        public static final int en_safeclick = 0x7f02016d;
        public static final int en_safenoclick = 0x7f02016e;
        public static final int en_scene_off = 0x7f02016f;
        public static final int en_scene_on = 0x7f020170;
        public static final int en_setclick = 0x7f020171;
        public static final int en_setnoclick = 0x7f020172;
        public static final int en_watchclick = 0x7f020173;
        public static final int en_watchnoclick = 0x7f020174;
        public static final int equipment = 0x7f020175;
        public static final int equipment_sel = 0x7f020176;
        public static final int equipment_selector = 0x7f020177;
        public static final int errorbtn = 0x7f020178;
        public static final int event_list_fail_pic = 0x7f020179;
        public static final int exit = 0x7f02017a;
        public static final int exit_sel = 0x7f02017b;
        public static final int exit_selector = 0x7f02017c;
        public static final int exitbutton = 0x7f02017d;
        public static final int exitbutton1 = 0x7f02017e;
        public static final int exitbutton2 = 0x7f02017f;
        public static final int ez_border = 0x7f020180;
        public static final int ez_border_selector = 0x7f020181;
        public static final int ez_btn_r1_retry_selector = 0x7f020182;
        public static final int ez_leave_message_play_selector = 0x7f020183;
        public static final int ez_play_video_selector = 0x7f020184;
        public static final int ez_real_play = 0x7f020185;
        public static final int ez_real_play_sel = 0x7f020186;
        public static final int ez_reaty_btn_selector = 0x7f020187;
        public static final int ez_remote_list_pause_btn_selector = 0x7f020188;
        public static final int ezopen_vertical_preview_sound_off_selector = 0x7f020189;
        public static final int ezopen_vertical_preview_sound_selector = 0x7f02018a;
        public static final int face_image3 = 0x7f02018b;
        public static final int failure_account = 0x7f02018c;
        public static final int failure_server = 0x7f02018d;
        public static final int failure_wifi = 0x7f02018e;
        public static final int fasong_button = 0x7f02018f;
        public static final int feedback = 0x7f020190;
        public static final int feedback1 = 0x7f020191;
        public static final int flashlight = 0x7f020192;
        public static final int flashlight_closed = 0x7f020193;
        public static final int flashlight_selector = 0x7f020194;
        public static final int fullscreen_button_selector = 0x7f020195;
        public static final int goback = 0x7f020196;
        public static final int goback_dis = 0x7f020197;
        public static final int goback_sel = 0x7f020198;
        public static final int gohead = 0x7f020199;
        public static final int gohead_dis = 0x7f02019a;
        public static final int gohead_sel = 0x7f02019b;
        public static final int gongzuoscene = 0x7f02019c;
        public static final int graybtn = 0x7f02019d;
        public static final int graybtn_press = 0x7f02019e;
        public static final int graybtn_secetor = 0x7f02019f;
        public static final int grid_bg = 0x7f0201a0;
        public static final int grouplayout_item_bg_selector = 0x7f0201a1;
        public static final int h_bg = 0x7f0201a2;
        public static final int h_bg_sel = 0x7f0201a3;
        public static final int h_talk = 0x7f0201a4;
        public static final int h_talk_sel = 0x7f0201a5;
        public static final int have_new = 0x7f0201a6;
        public static final int hide_bg2_1 = 0x7f0201a7;
        public static final int hide_bg2_2 = 0x7f0201a8;
        public static final int hide_bg2_3 = 0x7f0201a9;
        public static final int hide_bg2_4 = 0x7f0201aa;
        public static final int hide_bg2_5 = 0x7f0201ab;
        public static final int hide_bg2_6 = 0x7f0201ac;
        public static final int hide_bg2_7 = 0x7f0201ad;
        public static final int hide_bg2_8 = 0x7f0201ae;
        public static final int hide_bg2_9 = 0x7f0201af;
        public static final int history_video = 0x7f0201b0;

        /**server1 */
        public static final int server1 = 0x7f02035c;
        /**server2 */
        public static final int server2 = 0x7f02035d;
        /**server3 */
        public static final int server3 = 0x7f02035e;
        /**server4 */
        public static final int server4 = 0x7f02035f;
        /**set_arrow */
        public static final int set_arrow = 0x7f020360;
        /**setclick */
        public static final int setclick = 0x7f020361;
        /**setnoclick */
        public static final int setnoclick = 0x7f020362;
        /**setup */
        public static final int setup = 0x7f020363;
        /**setup_sel */
        public static final int setup_sel = 0x7f020364;
        /**setup_wechat */
        public static final int setup_wechat = 0x7f020365;
        /**setuserpic */
        public static final int setuserpic = 0x7f020366;
        /**setuserpic1 */
        public static final int setuserpic1 = 0x7f020367;
        /**shape_cam_default */
        public static final int shape_cam_default = 0x7f020368;
        /**shape_cam_select */
        public static final int shape_cam_select = 0x7f020369;
        /**shengbobtn */
        public static final int shengbobtn = 0x7f02036a;
        /**shengbotipbag */
        public static final int shengbotipbag = 0x7f02036b;
        /**shipin7_alarm_msg_new */
        public static final int shipin7_alarm_msg_new = 0x7f02036c;
        /**shrink_screen_normal */
        public static final int shrink_screen_normal = 0x7f02036d;
        /**shrink_screen_pressed */
        public static final int shrink_screen_pressed = 0x7f02036e;
        /**shuijin */
        public static final int shuijin = 0x7f02036f;
        /**shuimianscene */
        public static final int shuimianscene = 0x7f020370;
        /**small_button_cameralist */
        public static final int small_button_cameralist = 0x7f020371;
        /**smallwindow */
        public static final int smallwindow = 0x7f020372;
        /**smallwindow1 */
        public static final int smallwindow1 = 0x7f020373;
        /**sms_screenico */
        public static final int sms_screenico = 0x7f020374;
        /**so1 */
        public static final int so1 = 0x7f020375;
        /**so10 */
        public static final int so10 = 0x7f020376;
        /**so11 */
        public static final int so11 = 0x7f020377;
        /**so12 */
        public static final int so12 = 0x7f020378;
        /**so2 */
        public static final int so2 = 0x7f020379;
        /**so3 */
        public static final int so3 = 0x7f02037a;
        /**so4 */
        public static final int so4 = 0x7f02037b;
        /**so5 */
        public static final int so5 = 0x7f02037c;
        /**so6 */
        public static final int so6 = 0x7f02037d;
        /**so7 */
        public static final int so7 = 0x7f02037e;
        /**so8 */
        public static final int so8 = 0x7f02037f;
        /**so9 */
        public static final int so9 = 0x7f020380;
        /**sonic_pwd */
        public static final int sonic_pwd = 0x7f020381;
        /**sonic_wifi */
        public static final int sonic_wifi = 0x7f020382;
        /**sound_off */
        public static final int sound_off = 0x7f020383;
        /**sound_off_blue */
        public static final int sound_off_blue = 0x7f020384;
        /**sound_off_sel */
        public static final int sound_off_sel = 0x7f020385;
        /**sound_off_sel_blue */
        public static final int sound_off_sel_blue = 0x7f020386;
        /**sound_on */
        public static final int sound_on = 0x7f020387;
        /**sound_on_blue */
        public static final int sound_on_blue = 0x7f020388;
        /**sound_on_sel */
        public static final int sound_on_sel = 0x7f020389;
        /**sound_on_sel_blue */
        public static final int sound_on_sel_blue = 0x7f02038a;
        /**sound_source */
        public static final int sound_source = 0x7f02038b;
        /**sound_source_sel */
        public static final int sound_source_sel = 0x7f02038c;
        /**speech */
        public static final int speech = 0x7f02038d;
        /**speech_0 */
        public static final int speech_0 = 0x7f02038e;
        /**speech_1 */
        public static final int speech_1 = 0x7f02038f;
        /**speech_2 */
        public static final int speech_2 = 0x7f020390;
        /**speech_3 */
        public static final int speech_3 = 0x7f020391;
        /**speech_4 */
        public static final int speech_4 = 0x7f020392;
        /**speech_5 */
        public static final int speech_5 = 0x7f020393;
        /**speech_full_selector */
        public static final int speech_full_selector = 0x7f020394;
        /**sre */
        public static final int sre = 0x7f020395;
        /**sre1 */
        public static final int sre1 = 0x7f020396;
        /**start */
        public static final int start = 0x7f020397;
        /**startactivity */
        public static final int startactivity = 0x7f020398;
        /**startactivityno */
        public static final int startactivityno = 0x7f020399;
        /**stop */
        public static final int stop = 0x7f02039a;
        /**stop_disable */
        public static final int stop_disable = 0x7f02039b;
        /**stop_press */
        public static final int stop_press = 0x7f02039c;
        /**stopbtn_selector */
        public static final int stopbtn_selector = 0x7f02039d;
        /**stoplay_btn */
        public static final int stoplay_btn = 0x7f02039e;
        /**stoplay_btn_sel */
        public static final int stoplay_btn_sel = 0x7f02039f;
        /**study_button */
        public static final int study_button = 0x7f0203a0;
        /**style_image_border */
        public static final int style_image_border = 0x7f0203a1;
        /**success */
        public static final int success = 0x7f0203a2;
        /**success_icon */
        public static final int success_icon = 0x7f0203a3;
        /**success_img */
        public static final int success_img = 0x7f0203a4;
        /**switch_lanuage */
        public static final int switch_lanuage = 0x7f0203a5;
        /**switch_lanuage1 */
        public static final int switch_lanuage1 = 0x7f0203a6;
        /**sxt */
        public static final int sxt = 0x7f0203a7;
        /**tab_btn_bg */
        public static final int tab_btn_bg = 0x7f0203a8;
        /**td */
        public static final int td = 0x7f0203a9;
        /**thetopbox_off */
        public static final int thetopbox_off = 0x7f0203aa;
        /**thetopbox_on */
        public static final int thetopbox_on = 0x7f0203ab;
        /**tiltle_button_selector */
        public static final int tiltle_button_selector = 0x7f0203ac;
        /**timeline */
        public static final int timeline = 0x7f0203ad;
        /**timeline_sel */
        public static final int timeline_sel = 0x7f0203ae;
        /**timepiker */
        public static final int timepiker = 0x7f0203af;
        /**tip_textview_bg */
        public static final int tip_textview_bg = 0x7f0203b0;
        /**title_down_bg */
        public static final int title_down_bg = 0x7f0203b1;
        /**title_down_play */
        public static final int title_down_play = 0x7f0203b2;
        /**title_down_play_sel */
        public static final int title_down_play_sel = 0x7f0203b3;
        /**title_down_play_selector */
        public static final int title_down_play_selector = 0x7f0203b4;
        /**title_menu_bg */
        public static final int title_menu_bg = 0x7f0203b5;
        /**tittel_button_bg */
        public static final int tittel_button_bg = 0x7f0203b6;
        /**tittel_button_press_bg */
        public static final int tittel_button_press_bg = 0x7f0203b7;
        /**top_bar_bg */
        public static final int top_bar_bg = 0x7f0203b8;
        /**top_bg */
        public static final int top_bg = 0x7f0203b9;
        /**tv */
        public static final int tv = 0x7f0203ba;
        /**unchecked */
        public static final int unchecked = 0x7f0203bb;
        /**up */
        public static final int up = 0x7f0203bc;
        /**up_horizontal */
        public static final int up_horizontal = 0x7f0203bd;
        /**up_twinkle */
        public static final int up_twinkle = 0x7f0203be;
        /**update_bg_nomel */
        public static final int update_bg_nomel = 0x7f0203bf;
        /**update_bg_press */
        public static final int update_bg_press = 0x7f0203c0;
        /**updated */
        public static final int updated = 0x7f0203c1;
        /**upgrade */
        public static final int upgrade = 0x7f0203c2;
        /**user */
        public static final int user = 0x7f0203c3;
        /**vertical_preview_sound_selector */
        public static final int vertical_preview_sound_selector = 0x7f0203c4;
        /**vertical_preview_stop_selector */
        public static final int vertical_preview_stop_selector = 0x7f0203c5;
        /**video_camera1_1 */
        public static final int video_camera1_1 = 0x7f0203c6;
        /**video_camera1_2 */
        public static final int video_camera1_2 = 0x7f0203c7;
        /**video_camera1_3 */
        public static final int video_camera1_3 = 0x7f0203c8;
        /**video_file_watermark */
        public static final int video_file_watermark = 0x7f0203c9;
        /**video_play_left_normal */
        public static final int video_play_left_normal = 0x7f0203ca;
        /**video_play_left_pressed */
        public static final int video_play_left_pressed = 0x7f0203cb;
        /**video_play_left_selector */
        public static final int video_play_left_selector = 0x7f0203cc;
        /**video_play_pause_normal */
        public static final int video_play_pause_normal = 0x7f0203cd;
        /**video_play_pause_pressed */
        public static final int video_play_pause_pressed = 0x7f0203ce;
        /**video_play_pause_selector */
        public static final int video_play_pause_selector = 0x7f0203cf;
        /**video_play_play_normal */
        public static final int video_play_play_normal = 0x7f0203d0;
        /**video_play_play_pressed */
        public static final int video_play_play_pressed = 0x7f0203d1;
        /**video_play_play_selector */
        public static final int video_play_play_selector = 0x7f0203d2;
        /**video_play_right_normal */
        public static final int video_play_right_normal = 0x7f0203d3;
        /**video_play_right_pressed */
        public static final int video_play_right_pressed = 0x7f0203d4;
        /**video_play_right_selector */
        public static final int video_play_right_selector = 0x7f0203d5;
        /**video_quality_selector */
        public static final int video_quality_selector = 0x7f0203d6;
        /**videogo_icon */
        public static final int videogo_icon = 0x7f0203d7;
        /**vidicon */
        public static final int vidicon = 0x7f0203d8;
        /**vidicon_add */
        public static final int vidicon_add = 0x7f0203d9;
        /**vidicon_bottom */
        public static final int vidicon_bottom = 0x7f0203da;
        /**vidicon_selector */
        public static final int vidicon_selector = 0x7f0203db;
        /**waiting */
        public static final int waiting = 0x7f0203dc;
        /**waiting_bg */
        public static final int waiting_bg = 0x7f0203dd;
        /**waiting_progressbar_bg */
        public static final int waiting_progressbar_bg = 0x7f0203de;
        /**watchclick */
        public static final int watchclick = 0x7f0203df;
        /**watchnoclick */
        public static final int watchnoclick = 0x7f0203e0;
        /**water_alarm */
        public static final int water_alarm = 0x7f0203e1;
        /**weather1 */
        public static final int weather1 = 0x7f0203e2;
        /**weather2 */
        public static final int weather2 = 0x7f0203e3;
        /**weather3 */
        public static final int weather3 = 0x7f0203e4;
        /**weather4 */
        public static final int weather4 = 0x7f0203e5;
        /**weather5 */
        public static final int weather5 = 0x7f0203e6;
        /**wendu_ico */
        public static final int wendu_ico = 0x7f0203e7;
        /**wendu_ico1 */
        public static final int wendu_ico1 = 0x7f0203e8;
        /**wifi_add_camera_main */
        public static final int wifi_add_camera_main = 0x7f0203e9;
        /**wifi_config_bg */
        public static final int wifi_config_bg = 0x7f0203ea;
        /**wifi_connect_tip */
        public static final int wifi_connect_tip = 0x7f0203eb;
        /**wifi_ico */
        public static final int wifi_ico = 0x7f0203ec;
        /**wifiedittext */
        public static final int wifiedittext = 0x7f0203ed;
        /**xyj */
        public static final int xyj = 0x7f0203ee;
        /**yangang */
        public static final int yangang = 0x7f0203ef;
        /**ycz_ico */
        public static final int ycz_ico = 0x7f0203f0;
        /**ycz_ico1 */
        public static final int ycz_ico1 = 0x7f0203f1;
        /**ycz_off */
        public static final int ycz_off = 0x7f0203f2;
        /**ycz_on */
        public static final int ycz_on = 0x7f0203f3;
        /**yingyuanscene */
        public static final int yingyuanscene = 0x7f0203f4;
        /**yinxiang */
        public static final int yinxiang = 0x7f0203f5;
        /**yinyuescene */
        public static final int yinyuescene = 0x7f0203f6;
        /**yueduscene */
        public static final int yueduscene = 0x7f0203f7;
        /**yuntai_normal */
        public static final int yuntai_normal = 0x7f0203f8;
        /**yuntai_pressed */
        public static final int yuntai_pressed = 0x7f0203f9;
        /**yxs_head */
        public static final int yxs_head = 0x7f0203fa;
        /**zhiwenlock_ico */
        public static final int zhiwenlock_ico = 0x7f0203fb;
        /**zhiwenlock_ico1 */
        public static final int zhiwenlock_ico1 = 0x7f0203fc;
        public static final int landback = 0x7f0203fd;
        public static final int lock_background = 0x7f0203fe;
        public static final int panpan3 = 0x7f0203ff;
        public static final int homepicture1 = 0x7f020400;
        public static final int homepicture2 = 0x7f020401;
        public static final int homepicture3 = 0x7f020402;
        public static final int homepicture4 = 0x7f020403;
        public static final int hongwai = 0x7f020404;
        public static final int ketingchanjing = 0x7f020405;
        public static final int kt = 0x7f020406;
        public static final int lingsheng = 0x7f020407;
        public static final int mainclick = 0x7f020408;
        public static final int mainnoclick = 0x7f020409;
        public static final int menci = 0x7f02040a;
        public static final int message_history1 = 0x7f02040b;
        public static final int panpan = 0x7f02040c;
        public static final int pd = 0x7f02040d;
        public static final int pd_srceen = 0x7f02040e;
        public static final int pw_backgrouind = 0x7f02040f;
        public static final int pw_screen = 0x7f020410;
        public static final int ranqi = 0x7f020411;
        public static final int rf1 = 0x7f020412;
        public static final int rf1_btn = 0x7f020413;
        public static final int roomback = 0x7f020414;
        public static final int safeclick = 0x7f020415;
        public static final int safenoclick = 0x7f020416;
        public static final int scene_off = 0x7f020417;
        public static final int scene_on = 0x7f020418;
        public static final int screen_ico = 0x7f020419;
        public static final int huijiascene = 0x7f02041a;
        public static final int huikescene = 0x7f02041b;
        public static final int jiucanscene = 0x7f02041c;
        public static final int juhuiscene = 0x7f02041d;
        public static final int langmanscene = 0x7f02041e;
        public static final int lijiascene = 0x7f02041f;
        public static final int qichuangscene = 0x7f020420;
        public static final int qiyescene = 0x7f020421;
        public static final int quanguanscene = 0x7f020422;
        public static final int quankaiscene = 0x7f020423;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
        public static final int assistant_text_size=0x7f0a0002;
        public static final int botton_text_size=0x7f0a0003;
        public static final int button_text_size=0x7f0a0004;
        public static final int button_text_small_size=0x7f0a0005;
        public static final int content_text_size=0x7f0a0006;
        public static final int context_text_size=0x7f0a0007;
        public static final int defence_mode_layout_height=0x7f0a0008;
        public static final int detector_state_layout_height=0x7f0a0009;
        public static final int device_set_arrow_padding=0x7f0a000a;
        public static final int device_set_layout_height=0x7f0a000b;
        public static final int device_set_layout_padding=0x7f0a000c;
        public static final int device_set_padding=0x7f0a000d;
        public static final int device_set_small_text_size=0x7f0a000e;
        public static final int device_set_sub_text_size=0x7f0a000f;
        public static final int device_set_text_padding=0x7f0a0010;
        public static final int device_set_text_size=0x7f0a0011;
        public static final int device_upgrade_padding=0x7f0a0012;
        public static final int dnake_video_SV_height=0x7f0a0013;
        public static final int dnake_video_SV_width=0x7f0a0014;
        public static final int fourteen=0x7f0a0015;
        public static final int fun_height_size=0x7f0a0016;
        public static final int guide_large_text_size=0x7f0a0017;
        public static final int guide_text_size=0x7f0a0018;
        public static final int large_text_size=0x7f0a0019;
        public static final int layout_margin_bottom=0x7f0a001a;
        public static final int layout_margin_left=0x7f0a001b;
        public static final int layout_margin_right=0x7f0a001c;
        public static final int layout_margin_top=0x7f0a001d;
        public static final int leavemessage_text_size=0x7f0a001e;
        public static final int loading_text_size=0x7f0a001f;
        public static final int login_text_size=0x7f0a0020;
        public static final int logo_version_distance_left=0x7f0a0021;
        public static final int logo_version_distance_top=0x7f0a0022;
        public static final int maintab_message_count_text_size=0x7f0a0023;
        public static final int more_layout_height=0x7f0a0024;
        public static final int net_select_popwindow_height=0x7f0a0025;
        public static final int net_select_popwindow_width=0x7f0a0026;
        public static final int pageSelectwindow_height=0x7f0a0027;
        public static final int pageSelectwindow_width=0x7f0a0028;
        public static final int pwd_text_size=0x7f0a0029;
        public static final int realplay_button_text_size=0x7f0a002a;
        public static final int realplay_channel_text_size=0x7f0a002b;
        public static final int realplay_ratio_text_size=0x7f0a002c;
        public static final int realplay_text_size=0x7f0a002d;
        public static final int realplay_tip_text_size=0x7f0a002e;
        public static final int redifineLoc_popwindow_height=0x7f0a002f;
        public static final int redifineLoc_popwindow_width=0x7f0a0030;
        public static final int remotelist_item_local_time_size=0x7f0a0031;
        public static final int remotelist_item_more_text_size=0x7f0a0032;
        public static final int remotelist_num_tip_size=0x7f0a0033;
        public static final int remotelist_time_text_size=0x7f0a0034;
        public static final int remoteplayback_button_text_size=0x7f0a0035;
        public static final int remoteplayback_channel_text_size=0x7f0a0036;
        public static final int remoteplayback_ratio_text_size=0x7f0a0037;
        public static final int remoteplayback_text_size=0x7f0a0038;
        public static final int remoteplayback_tip_text_size=0x7f0a0039;
        public static final int scene_set_popwindow_height=0x7f0a003a;
        public static final int scene_set_popwindow_width=0x7f0a003b;
        public static final int source_detection_text_size=0x7f0a003c;
        public static final int storage_layout_height=0x7f0a003d;
        public static final int storage_layout_padding=0x7f0a003e;
        public static final int sub_button_text_size=0x7f0a003f;
        public static final int sub_title_text_size=0x7f0a0040;
        public static final int tab_button_text_size=0x7f0a0041;
        public static final int tab_text_size=0x7f0a0042;
        public static final int tab_text_size_half=0x7f0a0043;
        public static final int text_normal_size=0x7f0a0044;
        public static final int text_title_size=0x7f0a0045;
        public static final int thumbnail_text_size=0x7f0a0046;
        public static final int title_button_padding=0x7f0a0047;
        public static final int title_text_size=0x7f0a0048;
        public static final int title_text_small_size=0x7f0a0049;
        public static final int top_left_btn_margin=0x7f0a004a;
        public static final int updatebar_content_height=0x7f0a004b;
        public static final int updatebar_height=0x7f0a004c;
        public static final int updatebar_padding=0x7f0a004d;
        public static final int version_text_size=0x7f0a004e;
        public static final int weixin_share_popwindow_height=0x7f0a004f;
        public static final int weixin_share_popwindow_width=0x7f0a0050;
    }

    public static final class color {
        public static final int add_title_text_color=0x7f0b0000;

        public static final int application_bg=0x7f0b0001;

        public static final int auto_blue_text=0x7f0b0002;

        public static final int auto_tip_text=0x7f0b0003;

        public static final int auto_wifi_tip_red=0x7f0b0004;

        public static final int black=0x7f0b0005;

        public static final int black_bg=0x7f0b0006;

        public static final int black_text=0x7f0b0007;

        public static final int button_bg_no=0x7f0b0008;

        public static final int c1=0x7f0b0009;

        public static final int c10=0x7f0b000a;

        public static final int c11=0x7f0b000b;

        public static final int c2=0x7f0b000c;

        public static final int c3=0x7f0b000d;

        public static final int c4=0x7f0b000e;

        public static final int c5=0x7f0b000f;

        public static final int c6=0x7f0b0010;

        public static final int c7=0x7f0b0011;

        public static final int c8=0x7f0b0012;

        public static final int c9=0x7f0b0013;

        public static final int cache_color_hint=0x7f0b0014;

        public static final int cameralist_gray=0x7f0b0015;

        public static final int color_bg=0x7f0b0016;

        public static final int color_bg_less_shadow=0x7f0b0017;

        public static final int color_black=0x7f0b0018;

        public static final int color_blue=0x7f0b0019;

        public static final int color_divider=0x7f0b001a;

        public static final int color_green=0x7f0b001b;

        public static final int color_grey=0x7f0b001c;

        public static final int color_grid_bg=0x7f0b001d;

        public static final int color_grid_pressed=0x7f0b001e;

        public static final int color_info=0x7f0b001f;

        public static final int color_less_black=0x7f0b0020;

        public static final int color_less_blue=0x7f0b0021;

        public static final int color_light_back=0x7f0b0022;

        public static final int color_line=0x7f0b0023;

        public static final int color_lucency=0x7f0b0024;

        public static final int color_menuback=0x7f0b0025;

        public static final int color_ptz_blue=0x7f0b0026;

        public static final int color_setting_title_bg=0x7f0b0027;

        public static final int color_shadow=0x7f0b0028;

        public static final int color_top_bg=0x7f0b0029;

        public static final int color_white=0x7f0b002a;

        public static final int colorless=0x7f0b002b;

        public static final int common_bg=0x7f0b002c;

        public static final int common_hint_text=0x7f0b002d;

        public static final int common_line=0x7f0b002e;

        public static final int common_sub_text=0x7f0b002f;

        public static final int common_text=0x7f0b0030;

        public static final int contents_text=0x7f0b0031;

        public static final int dark_bg_20p=0x7f0b0032;

        public static final int dark_bg_70p=0x7f0b0033;

        public static final int darkblue=0x7f0b0034;

        public static final int darkgrey=0x7f0b0035;

        public static final int encode_view=0x7f0b0036;

        public static final int ez_c1=0x7f0b0037;
        public static final int ez_playback_tab_color_selector=0x7f0b006d;

        public static final int gray=0x7f0b0038;

        public static final int gray_text=0x7f0b0039;

        public static final int grey=0x7f0b003a;

        public static final int grgray=0x7f0b003b;

        public static final int grouplayout_item_bg_sel=0x7f0b003c;

        public static final int header=0x7f0b003d;

        public static final int help_button_view=0x7f0b003e;

        public static final int help_link=0x7f0b003f;

        public static final int help_view=0x7f0b0040;

        public static final int inputback=0x7f0b0041;

        public static final int lightBlue=0x7f0b0042;

        public static final int line_color=0x7f0b0043;

        public static final int lineback=0x7f0b0044;

        public static final int lock_back=0x7f0b0045;

        public static final int message_bg=0x7f0b0046;

        public static final int more_color=0x7f0b0047;

        public static final int more_subtitle=0x7f0b0048;

        public static final int night_mask=0x7f0b0049;

        public static final int on_off_text_selector=0x7f0b004a;

        public static final int play_translucent_bg=0x7f0b004b;

        public static final int possible_result_points=0x7f0b004c;

        public static final int preset_background=0x7f0b004d;

        public static final int preview_quality_color=0x7f0b004e;
        public static final int remotelist_item_duration_text_color = 0x7f0b0050;
        public static final int quality_color_selector=0x7f0b006e;
        public static final int quality_focused_color=0x7f0b004f;

        public static final int result_image_border=0x7f0b0051;
        public static final int result_minor_text=0x7f0b0052;
        public static final int result_points=0x7f0b0053;

        public static final int result_text=0x7f0b0054;

        public static final int result_view=0x7f0b0055;

        public static final int sbc_header_text=0x7f0b0056;
        public static final int sbc_header_view=0x7f0b0057;
        public static final int sbc_layout_view=0x7f0b0058;
        public static final int sbc_list_item=0x7f0b0059;
        public static final int sbc_page_number_text=0x7f0b005a;
        public static final int sbc_snippet_text=0x7f0b005b;
        public static final int scan_yellow=0x7f0b005c;

        public static final int setting_hint_text=0x7f0b005d;

        public static final int share_text=0x7f0b005e;

        public static final int share_view=0x7f0b005f;

        public static final int source_detection_btn_color=0x7f0b0060;

        public static final int status_text=0x7f0b0061;

        public static final int status_view=0x7f0b0062;

        public static final int studyvoicedialogbackground=0x7f0b0063;

        public static final int subtitle_color=0x7f0b0064;
        public static final int title_text=0x7f0b0065;

        public static final int transparent=0x7f0b0066;

        public static final int tv_my_blue=0x7f0b0067;

        public static final int upgrade_gray=0x7f0b0068;

        public static final int viewfinder_frame=0x7f0b0069;
        public static final int viewfinder_laser=0x7f0b006a;

        public static final int viewfinder_mask=0x7f0b006b;
        public static final int white=0x7f0b006c;
    }

    public static final class attr {
        public static final int dividerColor = 0x7f010002;//xml= dividerColor

        public static final int dividerPadding = 0x7f010000; // xml= "dividerPadding"

        public static final int dividerHeight = 0x7f010001; // xml="dividerHeight"

        public static final int itemSelector = 0x7f010003;

        public static final int textStyle = 0x7f010004; // xml= textStyle

        public static final int gravity = 0x7f010005; // xml = gravity

        public static final int textSize = 0x7f010006; // xml= textSize

        public static final int textColor = 0x7f010007; // xml= textColor

        public static final int textPadding = 0x7f010008; // xml = textPadding

        public static final int background = 0x7f010011;

        public static final int backButton = 0x7f010012; // xml = backButton

        public static final int ptrRefreshableViewBackground = 0x7f010009;

        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000b;

        public static final int ptrOverScroll = 0x7f01000a;

        public static final int ptrListViewExtrasEnabled = 0x7f01000c;

        public static final int transitionDrawable = 0x7f01000d;

        public static final int transitionDrawableLength = 0x7f01000e;

        public static final int transitionTextColorUp = 0x7f01000f;

        public static final int transitionTextColorDown = 0x7f010010;
    }

    public static final class array {
        /** 城市Id    */
        public static final int city_weather_Id = 0x7f070000;

        /** 城市name    */
        public static final int city_weather_Name = 0x7f070001;

        /** Anhui Province    */
        public static final int pro_AnHui = 0x7f070002;

        /**  Macaudistrict    */
        public static final int pro_AoMen = 0x7f070003;

        /** Beijingarea    */
        public static final int pro_BeiJing = 0x7f070004;

        /** Chongqing    */
        public static final int pro_ChongQing = 0x7f070005;

        /** Fujian    */
        public static final int pro_FuJian = 0x7f070006;

        /** Gansu     */
        public static final int pro_GanSu = 0x7f070007;

        /** Guangdong     */
        public static final int pro_GuanDong = 0x7f070008;

        /** Guangxi    */
        public static final int pro_GuanXi = 0x7f070009;

        /**  Guizhou    */
        public static final int pro_GuiZhou = 0x7f07000a;

        /** Hainan    */
        public static final int pro_HaiNan = 0x7f07000b;

        /** Hebei    */
        public static final int pro_HeBei = 0x7f07000c;

        /** Henan    */
        public static final int pro_HeNan = 0x7f07000d;

        /**Heilongjiang    */
        public static final int pro_HeiLongJiang = 0x7f07000e;

        /**Hubei     */
        public static final int pro_HuBei = 0x7f07000f;

        /**Hunan    */
        public static final int pro_HuNan = 0x7f070010;

        /** Jilin    */
        public static final int pro_JiLin = 0x7f070011;

        /**  Jiangsu */
        public static final int pro_JiangSu = 0x7f070012;

        /** Jiangxi */
        public static final int pro_JiangXi = 0x7f070013;

        /**Liaoning */
        public static final int pro_LiaoNing = 0x7f070014;

        /** 内蒙古 */
        public static final int pro_NeiMengGu = 0x7f070015;

        /** Ningxia */
        public static final int pro_NingXia = 0x7f070016;

        /**  Qinghai */
        public static final int pro_QingHai = 0x7f070017;

        /** Shandong */
        public static final int pro_ShanDong = 0x7f070018;

        /** Shanxi */
        public static final int pro_ShanXi = 0x7f070019;

        /**  Shaanxi */
        public static final int pro_ShanXi2 = 0x7f07001a;

        /** Shanghai */
        public static final int pro_ShangHai = 0x7f07001b;

        /** Sichuan */
        public static final int pro_SiChuan = 0x7f07001c;

        /** Taiwan */
        public static final int pro_TaiWang = 0x7f07001d;

        /** Tianjinarea  */
        public static final int pro_TianJing = 0x7f07001e;

        /** 西藏 */
        public static final int pro_XiZang = 0x7f07001f;

        /** Xianggang */
        public static final int pro_XiangGan = 0x7f070020;

        /** Xinjiang */
        public static final int pro_XinJiang = 0x7f070021;

        /**  Yunnan */
        public static final int pro_YunNan = 0x7f070022;

        /** Zhejiang */
        public static final int pro_ZheJiang = 0x7f070023;

        /** 省份 */
        public static final int provinces = 0x7f070024;
    }

    public static final class anim {
        public static final int button_shake=0x7f040000;

        public static final int centerpop_hidden_anim=0x7f040001;

        public static final int centerpop_show_anim=0x7f040002;

        public static final int fade_down=0x7f040003;

        public static final int fade_up=0x7f040004;

        public static final int in_from_left=0x7f040005;

        public static final int in_from_right=0x7f040006;

        public static final int listadapterclose=0x7f040007;

        public static final int listadapteropen=0x7f040008;

        public static final int menu_dismiss=0x7f040009;

        public static final int menu_show=0x7f04000a;

        public static final int out_to_left=0x7f04000b;
        public static final int out_to_right=0x7f04000c;

        public static final int ptz_otherset_anim=0x7f04000d;
        public static final int ptz_otherset_anim_dismiss=0x7f04000e;
        public static final int ptz_otherset_anim_show=0x7f04000f;
        public static final int ptz_top_anim_dismiss=0x7f040010;
        public static final int ptz_top_anim_show=0x7f040011;

        /** Shake      */
        public static final int shake=0x7f040012;

        public static final int shengbotip3animation=0x7f040013;
        public static final int shengbowaiteanimation=0x7f040014;

        public static final int splash_anim=0x7f040015;

        public static final int voicebtnscale=0x7f040016;
        public static final int zoom_enter=0x7f040017;
        public static final int zoom_exit=0x7f040018;
        public static final int zoomin=0x7f040019;
        public static final int zoomout=0x7f04001a;
    }
}
