<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Reason for not achieving good</title></head>
<body>
<h1>Reason for not achieving good</h1>
<pre>${it.json}</pre>
</body>
</html>
